/*
 * Stand-in for Google Mobile Ads, which no registry reached here serves: the listener that the
 * launcher and AdManager hand to an AdView.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
