// Stand-in for Google Mobile Ads, which no registry here serves: there is no ad network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that is never loaded. A load calls nothing back, because callers reload on
 * every failure.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is ever reported to it. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing, unlike the library, which fetches an ad and notifies the listener.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /** Only a loaded ad shows, and none ever is. */
    public void show() {
    }
}
