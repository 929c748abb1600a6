// Stand-in for Google Mobile Ads, which no registry here serves: there is no ad network.
package com.google.android.gms.ads;

/** Receives what becomes of an ad load. Every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
