/*
 * Makes a StickerView into a text sticker whose main view is a single-line AutoResizeTextView.
 * That view is created lazily on the first getMainView call and kept in tv_main. setfontsize sets
 * its size in sp, setTface picks a font by display name through a TypefaceManager, and setMyColor
 * opens a color picker whose choice becomes the text color. Until tv_main exists, setTface and
 * setMyColor do nothing and getText returns null, while setfontsize requires tv_main to exist.
 */
package com.landanex.dev.independencephotoframe.text_classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dev.independencephotoframe.TypefaceManager;

public class StickerTextView extends StickerView {
    private AutoResizeTextView tv_main;
    /**
     * Only the (Context, Activity, int) constructor creates this, and setTface depends on it.
     */
    TypefaceManager typefaceManager;
    public StickerTextView(Context context, Activity activity, int no) {
        super(context, activity, no);
        typefaceManager=new TypefaceManager(context.getAssets(),context);
    }
    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public TextView getMainView() {
        // Returns the same view on every call; only the first call builds and configures it.
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);
        // 400 and a minimum of 12 are the sizes AutoResizeTextView is given, and maxLines 1 keeps
        // the text on one line.
        tv_main.setTextSize(400);
        tv_main.setMinTextSize(12);
        tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
        tv_main.setMaxLines(1);
        // Filling the parent and centering lets the text occupy the sticker's whole content area.
        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rp.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(rp);

        //don't support flip for text item
        if(getImageViewFlip()!=null){
            getImageViewFlip().setVisibility(GONE);
        }
        return tv_main;
    }
    public void setfontsize(int no){
        Log.d("com.knef.stickerView","textSize->"+no);
        // The explicit sp unit means the size follows the user's font-size setting, so 20 gives
        // 20sp. tv_main must already exist, because this line dereferences it without a check.
        tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP, no);

    }
    public void setTface(String typeface){
        if(tv_main!=null){

            // Names must match exactly and case-sensitively. An unknown name leaves the current
            // typeface as it is, and a null name throws because equals is called on it.
            if(typeface.equals("Aller Display")) {
                tv_main.setTypeface(typefaceManager.getAller_Display());
            }else if(typeface.equals("Aller Lt")) {
                tv_main.setTypeface(typefaceManager.getAller_Lt());
            }else if(typeface.equals("Aller Regular")) {
                tv_main.setTypeface(typefaceManager.getAller_Regular());
            }else if(typeface.equals("Andale Mono")) {
                tv_main.setTypeface(typefaceManager.getAndale_Mono());
            }else if(typeface.equals("Apple Braille")) {
                tv_main.setTypeface(typefaceManager.getApple_Braille());
            }else if(typeface.equals("Arial Rounded Bold")) {
                tv_main.setTypeface(typefaceManager.getArial_Rounded_Bold());
            }else if(typeface.equals("Arial Black")) {
                tv_main.setTypeface(typefaceManager.getArial_Black());
            }else if(typeface.equals("Arial Narrow")) {
                tv_main.setTypeface(typefaceManager.getArial_Narrow());
            }else if(typeface.equals("Baskerville")) {
                tv_main.setTypeface(typefaceManager.getBaskerville());
            }else if(typeface.equals("BigCaslon")) {
                tv_main.setTypeface(typefaceManager.getBigCaslon());
            }else if(typeface.equals("Caviar Dreams")) {
                tv_main.setTypeface(typefaceManager.getCaviar_Dreams());
            }else if(typeface.equals("Chalkboard")) {
                tv_main.setTypeface(typefaceManager.getChalkboard());
            }else if(typeface.equals("Futura Medium")) {
                tv_main.setTypeface(typefaceManager.getFutura_Medium());
            }else if(typeface.equals("GillSans")) {
                tv_main.setTypeface(typefaceManager.getGillSans());
            }else if(typeface.equals("Keyboard")) {
                tv_main.setTypeface(typefaceManager.getKeyboard());
            }else if(typeface.equals("Ostrich Black")) {
                tv_main.setTypeface(typefaceManager.getOstrich_Black());
            }else if(typeface.equals("Ostrich Light")) {
                tv_main.setTypeface(typefaceManager.getOstrich_Light());
            }else if(typeface.equals("Ostrich Regular")) {
                tv_main.setTypeface(typefaceManager.getOstrich_Regular());
            }else if(typeface.equals("Oswald Heavy")) {
                tv_main.setTypeface(typefaceManager.getOswald_Heavy());
            }else if(typeface.equals("Oswald Light")) {
                tv_main.setTypeface(typefaceManager.getOswald_Light());
            }else if(typeface.equals("Oswald Medium")) {
                tv_main.setTypeface(typefaceManager.getOswald_Medium());
            }else if(typeface.equals("Oswald Regular")) {
                tv_main.setTypeface(typefaceManager.getOswald_Regular());
            }else if(typeface.equals("Oswald Stencil")) {
                tv_main.setTypeface(typefaceManager.getOswald_Stencil());
            }else if(typeface.equals("System San Francisco Display Regular")) {
                tv_main.setTypeface(typefaceManager.getSystem_San_Francisco_Display_Regular());
            }else if(typeface.equals("Verdana")) {
                tv_main.setTypeface(typefaceManager.getVerdana());
            }

        }

    }

    public void setMyColor(Activity mainActivity){
        if(tv_main!=null){
            // The picker always opens on white, not on the text's current color.
            int pcolor=Color.WHITE;
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mainActivity, pcolor, new ColorPickerDialog.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    // Applies a color only when the user picks one; the listener holds tv_main,
                    // which stays the same view for the sticker's lifetime.
                    tv_main.setTextColor(selectedColor);
                }
            });
            colorPickerDialog.show();

        }

    }
    public String getText(){
        // Returns null before getMainView has built the view; otherwise returns the current text.
        if(tv_main!=null){
            return tv_main.getText().toString();
        }else{
            return null;
        }
    }
    public static float pixelsToSp(Context context, float px) {
        // Divides by the display's scaled density, which includes the user's font scale. For
        // example, 60px at a scaled density of 3.0 gives 20sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
    @Override
    protected void onScaling(boolean scaleUp) {
        // Adds nothing to StickerView's handling of scaling.
        super.onScaling(scaleUp);
    }
}
