/*
 * Sets the static isopen flag when the process starts; because it is static, it stays true for the
 * life of the process.
 */
package com.landanex.dev.independencephotoframe;

import android.app.Application;

/**
 * The app's process. isopen tells the gallery that the app has been started, so it runs the rate
 * prompt.
 */
public class MainApplication extends Application {
    public static boolean isopen = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isopen = true;
    }
}
