/*
 * Lays out the fixed COLORS as a grid of square swatches in rows of COLUMNS, giving the swatch
 * equal to initialColor a thicker outline. Each swatch's click handler passes its colour to the
 * listener and then dismisses the dialog.
 */
package com.landanex.dev.independencephotoframe.text_classes;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches, the starting colour outlined. A tap on a swatch reports its colour
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
    private static final int[] COLORS = {
            Color.WHITE, Color.LTGRAY, Color.GRAY, Color.BLACK,
            Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
            0xFF008000, Color.CYAN, Color.BLUE, Color.MAGENTA};
    private static final int COLUMNS = 4;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Activity activity, int initialColor, final OnColorSelectedListener listener) {
        super(activity);
        setTitle("Pick a colour");
        // 48dp converted to pixels: at density 2 a swatch is 96px, with 12px margins on each side.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < COLORS.length; i++) {
            // A new row starts at indices 0, 4 and 8, so the 12 colours form three rows of four;
            // index 0 always starts a row, so row is set before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                grid.addView(row);
            }
            final int color = COLORS[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            // Only an exact match is outlined: an initialColor that is not in COLORS leaves every
            // swatch with the thin 1px outline.
            swatch.setStroke(color == initialColor ? size / 8 : 1, Color.DKGRAY);
            View view = new View(activity);
            view.setBackground(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is reported before dismiss, while the dialog is still showing.
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            row.addView(view, params);
        }
        setContentView(grid);
    }
}
