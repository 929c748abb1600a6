/*
 * Fills a list with font names and draws each name in its own typeface, so every row previews its
 * font. The names come from the array given to the constructor. getView matches each name against
 * fixed strings to choose a TypefaceManager getter. The adapter owns one TypefaceManager, so each
 * font is loaded from assets the first time a row shows it and reused afterwards.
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
import com.landanex.dev.independencephotoframe.TypefaceManager;

public class FontTypeface_Adapter extends BaseAdapter {
    Activity activity;
    String[] fonttypeface_name;
    /**
     * Static, so it is shared by every instance and replaced each time a new adapter is
     * constructed.
     */
    private static LayoutInflater inflater=null;
    TypefaceManager typefaceManager;
    public FontTypeface_Adapter(Activity activity, String[] fonttypeface_name) {
        this.activity = activity;
        this.fonttypeface_name=fonttypeface_name;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One manager per adapter, so its cache lives as long as this adapter. Constructing it
        // also refreshes the shared static asset paths.
        typefaceManager = new TypefaceManager(activity.getAssets(),activity);
    }
    @Override
    public int getCount() {
        // The array must be non-null; an empty array gives an empty list.
        return fonttypeface_name.length;
    }
    @Override
    public Object getItem(int position) {
        return fonttypeface_name[position];
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the array order does not
        // change.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // Reuses the row the list hands back and inflates a new one only when none is given.
        // Passing null as parent means the layout params declared on the row's root are not
        // applied.
        if(convertView==null)
            vi = inflater.inflate(R.layout.custom_contact_details, null);
        TextView cname = vi.findViewById(R.id.fontname);
        cname.setText(fonttypeface_name[position]);


        // Matching is exact and case-sensitive: "Aller Display" picks getAller_Display, but "aller
        // display" matches nothing. An unmatched name leaves the TextView's typeface untouched, so
        // a recycled row keeps whatever font its previous item set.
        if(fonttypeface_name[position].equals("Aller Display")) {
            cname.setTypeface(typefaceManager.getAller_Display());
        }else if(fonttypeface_name[position].equals("Aller Lt")) {
            cname.setTypeface(typefaceManager.getAller_Lt());
        }else if(fonttypeface_name[position].equals("Aller Regular")) {
            cname.setTypeface(typefaceManager.getAller_Regular());
        }else if(fonttypeface_name[position].equals("Andale Mono")) {
            cname.setTypeface(typefaceManager.getAndale_Mono());
        }else if(fonttypeface_name[position].equals("Apple Braille")) {
            cname.setTypeface(typefaceManager.getApple_Braille());
        }else if(fonttypeface_name[position].equals("Arial Rounded Bold")) {
            cname.setTypeface(typefaceManager.getArial_Rounded_Bold());
        }else if(fonttypeface_name[position].equals("Arial Black")) {
            cname.setTypeface(typefaceManager.getArial_Black());
        }else if(fonttypeface_name[position].equals("Arial Narrow")) {
            cname.setTypeface(typefaceManager.getArial_Narrow());
        }else if(fonttypeface_name[position].equals("Baskerville")) {
            cname.setTypeface(typefaceManager.getBaskerville());
        }else if(fonttypeface_name[position].equals("BigCaslon")) {
            cname.setTypeface(typefaceManager.getBigCaslon());
        }else if(fonttypeface_name[position].equals("Caviar Dreams")) {
            cname.setTypeface(typefaceManager.getCaviar_Dreams());
        }else if(fonttypeface_name[position].equals("Chalkboard")) {
            cname.setTypeface(typefaceManager.getChalkboard());
        }else if(fonttypeface_name[position].equals("Futura Medium")) {
            cname.setTypeface(typefaceManager.getFutura_Medium());
        }else if(fonttypeface_name[position].equals("GillSans")) {
            cname.setTypeface(typefaceManager.getGillSans());
        }else if(fonttypeface_name[position].equals("Keyboard")) {
            cname.setTypeface(typefaceManager.getKeyboard());
        }else if(fonttypeface_name[position].equals("Ostrich Black")) {
            cname.setTypeface(typefaceManager.getOstrich_Black());
        }else if(fonttypeface_name[position].equals("Ostrich Light")) {
            cname.setTypeface(typefaceManager.getOstrich_Light());
        }else if(fonttypeface_name[position].equals("Ostrich Regular")) {
            cname.setTypeface(typefaceManager.getOstrich_Regular());
        }else if(fonttypeface_name[position].equals("Oswald Heavy")) {
            cname.setTypeface(typefaceManager.getOswald_Heavy());
        }else if(fonttypeface_name[position].equals("Oswald Light")) {
            cname.setTypeface(typefaceManager.getOswald_Light());
        }else if(fonttypeface_name[position].equals("Oswald Medium")) {
            cname.setTypeface(typefaceManager.getOswald_Medium());
        }else if(fonttypeface_name[position].equals("Oswald Regular")) {
            cname.setTypeface(typefaceManager.getOswald_Regular());
        }else if(fonttypeface_name[position].equals("Oswald Stencil")) {
            cname.setTypeface(typefaceManager.getOswald_Stencil());
        }else if(fonttypeface_name[position].equals("System San Francisco Display Regular")) {
            cname.setTypeface(typefaceManager.getSystem_San_Francisco_Display_Regular());
        }else if(fonttypeface_name[position].equals("Verdana")) {
            cname.setTypeface(typefaceManager.getVerdana());
        }



        return vi;
    }
}
