/*
 * Turns an int array of font sizes into list rows, one number per row, reusing rows that the list
 * recycles.
 */
package com.landanex.dev.independencephotoframe.text_classes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landanex.dev.independencephotoframe.R;

/**
 * Lists font sizes, one number per row. getItem returns the boxed size at the given position.
 */
public class Font_TextSize_Adapter extends BaseAdapter {
    Activity activity;
    int[] _fontSize_array;
    /**
     * Static, so it is shared by every instance and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater=null;

    public Font_TextSize_Adapter(Activity activity, int[] _fontSize_array) {
        this.activity = activity;
        this._fontSize_array=_fontSize_array;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return _fontSize_array.length;
    }

    @Override
    public Object getItem(int position) {

        return _fontSize_array[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Reuses a recycled row when one is given; otherwise inflates font_size_layout without a
        // parent.
        if(convertView==null)
            vi = inflater.inflate(R.layout.font_size_layout, null);
        TextView cname = vi.findViewById(R.id.fontsize);

        // Shows the raw number as text, so 24 becomes "24"; no unit is added.
        String val = Integer.toString(_fontSize_array[position]);
        cname.setText(val);

        return vi;
    }
}
