package com.landanex.dev.independencephotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AUGIndepenPitureGallery {
    ImageLoader imageLoader;
    Context context;

    /**
     * Both arrays are static, so every instance shares them; after construction IMAGE_URLS[i]
     * names the resource held in images[i].
     */
    public static String[] IMAGE_URLS = new String[38];
    public static final int[] images = new int[38];

    public AUGIndepenPitureGallery(Context context, GridView gallery) {


        // Each construction rewrites the table with the same ids, so the order here fixes which
        // picture each grid position shows.
        images[0] = R.drawable.pic0;
        images[1] = R.drawable.pic1;
        images[2] = R.drawable.pic2;
        images[3] = R.drawable.pic3;
        images[4] = R.drawable.pic4;
        images[5] = R.drawable.pic5;
        images[6] = R.drawable.pic6;
        images[7] = R.drawable.pic7;
        images[8] = R.drawable.pic8;
        images[9] = R.drawable.pic9;
        images[10] = R.drawable.pic10;
        images[11] = R.drawable.pic11;
        images[12] = R.drawable.pic12;
        images[13] = R.drawable.pic13;
        images[14] = R.drawable.pic14;
        images[15] = R.drawable.pic15;
        images[16] = R.drawable.pic16;
        images[17] = R.drawable.pic17;
        images[18] = R.drawable.pic18;
        images[19] = R.drawable.pic19;
        images[20] = R.drawable.pic20;
        images[21] = R.drawable.pic21;
        images[22] = R.drawable.pic22;
        images[23] = R.drawable.pic23;
        images[24] = R.drawable.pic24;
        images[25] = R.drawable.pic25;
        images[26] = R.drawable.pic26;
        images[27] = R.drawable.pic27;
        images[28] = R.drawable.pic28;
        images[29] = R.drawable.pic29;
        images[30] = R.drawable.pic30;
        images[31] = R.drawable.pic31;
        images[32] = R.drawable.pic32;
        images[33] = R.drawable.pic33;
        images[34] = R.drawable.pic34;
        images[35] = R.drawable.pic35;
        images[36] = R.drawable.pic36;
        images[37] = R.drawable.pic37;

        imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, and both the adapter and the display call below
        // fetch it through getInstance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.context = context;

        // Universal Image Loader addresses app resources as "drawable://<id>"
        for (int i = 0; i < images.length; i++) {
            IMAGE_URLS[i] = "drawable://" + images[i];
        }

        // The adapter is set only after the URI loop, because getView indexes IMAGE_URLS by grid
        // position.
        gallery.setAdapter(new ImageAdapter(context));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    startImageFrameActivity(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void startImageFrameActivity(int position) {

        try {
            // The grid position indexes the id table directly: tapping the sixth cell (position 5)
            // loads R.drawable.pic5. The cast below needs a bitmap-backed drawable; anything else
            // throws and lands in the catch.
            Drawable dr = AppCompatDrawableManager.get().getDrawable(context,  images[position]);
            PitureCollectionActivity.FrameBitmap = ((BitmapDrawable) dr).getBitmap();
            PitureCollectionActivity.selecteddrawable = images[position];
            // The next screen is started only when a bitmap was obtained, and the same position is
            // forwarded to it.
            if (PitureCollectionActivity.FrameBitmap != null) {
                PitureCollectionActivity.StartSetImageActivity(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private static class ImageAdapter extends BaseAdapter {
        private DisplayImageOptions options;
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Placeholders cover loading, empty URIs and failures. With caching off, images
            // scrolled back into view are decoded again. RGB_565 drops alpha to use two bytes per
            // pixel, and the displayer draws square corners (radius 0) with a 5-pixel margin.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loder_ic_stubcc)
                    .showImageForEmptyUri(R.drawable.loder_ic_empty).showImageOnFail(R.drawable.loder_ic_error)
                    .cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(0, 5))
                    .build();

        }

        @Override
        public int getCount() {

            // The count follows the URI table, so the grid has 38 cells.
            return IMAGE_URLS.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is just its position, because the click handler works from positions rather
            // than item objects.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled cell is reused. The inflated layout's root must be an ImageView, or this
            // cast fails.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.qoute_gallery_bavkground, parent, false);
            }

            ImageLoader.getInstance().displayImage(IMAGE_URLS[position], imageView, options);

            return imageView;
        }
    }
}
