package com.landanex.dev.independencephotoframe;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a view over the status bar's area of a window that is translucent under the status bar,
 * so the bar can be tinted.
 */
public class BarTransparentManager {
    private final View statusBarTintView;

    public BarTransparentManager(Activity activity) {
        int height = 0;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = activity.getResources().getDimensionPixelSize(id);
        }
        statusBarTintView = new View(activity);
        statusBarTintView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorResId) {
        statusBarTintView.setBackgroundColor(statusBarTintView.getResources().getColor(colorResId));
    }
}
