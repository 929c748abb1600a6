/*
 * Builds a movable, resizable frame around a view that a subclass supplies. init lays out an
 * outline, three round controls and the main view, and wires their listeners. Moving the sticker
 * and dragging the scale control share lastX and lastY, the raw screen position of the last touch,
 * which every event updates. setControlItemsHidden lets a caller hide the outline and controls, as
 * when the sticker is drawn into a picture.
 */
package com.landanex.dev.independencephotoframe.text_classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker that shows getMainView() inside a border, with three controls: delete (top left)
 * removes the sticker, flip (bottom left) mirrors the main view, and dragging scale (bottom right)
 * resizes the sticker. Dragging the sticker itself moves it.
 */
public abstract class StickerView extends FrameLayout {
    protected Activity activity;
    /**
     * Set only by the three-argument constructor; the two XML constructors leave it at 0 and
     * activity null.
     */
    protected int no;
    private View border;
    private ImageView iv_delete, iv_flip, iv_scale;
    private float lastX, lastY;

    public StickerView(Context context, Activity activity, int no) {
        super(context);
        this.activity = activity;
        this.no = no;
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from init inside this class's constructor, before a subclass's own fields are
     * initialised, and again on every flip; the flip acts on whatever view it returns at that
     * moment.
     */
    protected abstract View getMainView();

    /** Called while the scale control is dragged; scaleUp tells whether the sticker grew. */
    protected void onScaling(boolean scaleUp) {
    }

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    /** Hides the border and the controls, as for a picture of the sticker, or shows them again. */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE, not GONE, keeps the controls' space, so the main view does not move or resize
        // while a picture is drawn.
        int visibility = hidden ? INVISIBLE : VISIBLE;
        border.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
        // A flip control made GONE through getImageViewFlip stays gone instead of coming back when
        // the controls are shown again.
        if (iv_flip.getVisibility() != GONE) {
            iv_flip.setVisibility(visibility);
        }
    }

    private void init(Context context) {
        int control = dp(28);
        // The default size is 240 by 100 dp, centred in the parent; the scale control changes the
        // width and height from here.
        setLayoutParams(new FrameLayout.LayoutParams(dp(240), dp(100), Gravity.CENTER));

        border = new View(context);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(dp(1), Color.WHITE);
        border.setBackground(outline);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insetting the outline by half a control puts the centre of each 28dp corner control on a
        // corner of the outline.
        borderParams.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(border, borderParams);

        iv_delete = control(context, android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP | Gravity.START);
        iv_flip = control(context, android.R.drawable.ic_menu_rotate, Gravity.BOTTOM | Gravity.START);
        iv_scale = control(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);

        View main = getMainView();
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The main view sits a full control width inside each edge, so the controls do not cover
        // it.
        mainParams.setMargins(control, control, control, control);
        // Index 0 puts the main view below the outline and the controls, so the controls draw on
        // top and get touches first.
        addView(main, 0, mainParams);

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes a tap on a sticker that has no parent do nothing.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View main = getMainView();
                // Negating the horizontal scale mirrors the view, and a second tap restores it: 1
                // becomes -1, then 1 again.
                main.setScaleX(-main.getScaleX());
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN only records the position below; each move adds the raw finger
                // movement to the width and height. Example: a width of 480px and a move of 20px
                // to the right give 500px.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Neither side shrinks below three controls, 84dp, so the controls cannot
                    // overlap.
                    int min = 3 * control;
                    int dx = (int) (event.getRawX() - lastX), dy = (int) (event.getRawY() - lastY);
                    params.width = Math.max(min, params.width + dx);
                    params.height = Math.max(min, params.height + dy);
                    setLayoutParams(params);
                    // scaleUp is true when the combined movement is positive: dx 10 and dy -4
                    // counts as growing.
                    onScaling(dx + dy > 0);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming the event keeps it from reaching the sticker's own onTouchEvent, so
                // resizing does not also move the sticker.
                return true;
            }
        });
    }

    private ImageView control(Context context, int icon, int gravity) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.WHITE);
        view.setBackground(background);
        addView(view, new LayoutParams(dp(28), dp(28), gravity));
        return view;
    }

    /** Dragging the sticker moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view moves with the finger, and
            // coordinates relative to the view would shift under it. Example: a last raw x of 100
            // and a new raw x of 130 move the sticker 30px to the right.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    private int dp(int value) {
        // Truncates toward zero: at density 1.5, 28dp gives 42px and 1dp gives 1px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
