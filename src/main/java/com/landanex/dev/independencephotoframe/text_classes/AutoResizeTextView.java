/*
 * Shrinks the text size in one-pixel steps from a remembered maximum until one line of the text
 * fits the view's inner width and height. The constructors and setTextSize record the maximum, and
 * setMinTextSize sets the floor in sp. Every change of text, size or bounds reruns resizeText.
 */
package com.landanex.dev.independencephotoframe.text_classes;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A single-line TextView whose text shrinks from the size last set until it fits the view's
 * bounds, but not below the minimum size.
 */
public class AutoResizeTextView extends TextView {
    /**
     * In pixels: the size most recently set through setTextSize or the constructor, never the
     * shrunk size.
     */
    private float maxTextSize;
    /**
     * In pixels; stays 0 until setMinTextSize is called.
     */
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    /** The size in sp, like setTextSize(float). */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize,
                getResources().getDisplayMetrics());
        resizeText();
    }

    /** The size set here is the largest the text takes. */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText();
    }

    private void resizeText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout the width and height are 0, and during the TextView constructor
        // maxTextSize is still 0, so nothing is measured then.
        if (width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        // A copy, so trying sizes does not change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Example: with a 40px maximum and a 12px minimum, text that first fits at 33px has sizes
        // 40 down to 33 tried and keeps 33. Text that never fits stops at 12px, and with no
        // minimum set the floor is 0.
        while (size > minTextSize) {
            paint.setTextSize(size);
            // Measures a single line: the full width of the text, and one line's spacing against
            // the inner height.
            if (paint.measureText(text) <= width && paint.getFontSpacing() <= height) {
                break;
            }
            size = Math.max(minTextSize, size - 1);
        }
        // Calls super rather than this.setTextSize, so maxTextSize keeps the largest size and a
        // later, shorter text can grow back to it.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
