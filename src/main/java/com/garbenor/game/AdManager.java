/*
 * Loads banner and interstitial ads for the Android activity through the Google Mobile Ads SDK.
 * setupAdView ties a banner's visibility to whether it loaded, and loadAd requests a banner.
 * loadInterstitialAd keeps a counter in AppPreferences and loads a fresh interstitial only when
 * that counter is zero. displayInterstitial shows only the interstitial this instance loaded, so
 * it does nothing unless an earlier loadInterstitialAd call actually loaded one.
 */
package com.garbenor.game;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdManager {

    private final Context context;
    private InterstitialAd interstitial;

    public AdManager(Context context) {
        this.context = context;
    }

    public void setupAdView(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            // GONE rather than INVISIBLE, so a failed banner takes up no room in its layout.
            @Override public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public void loadAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadInterstitialAd(String adId) {
        AppPreferences prefs = new AppPreferences(context);
        int adsCount = prefs.getInt("back_press_counter", 0);
        // Zero is also the default when the key is missing. After a load the counter is reseeded:
        // storing 2 means the next two calls count 2 to 1 and 1 to 0, and the third call loads
        // again.
        if (adsCount == 0) {
            //interstitialAd show every 2 or 3 times back is pressed
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(adId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            prefs.putInt("back_press_counter", randInt(2, 3));
        } else {
            adsCount = adsCount - 1;
            prefs.putInt("back_press_counter", adsCount);
        }

    }

    public void displayInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    //Min and MAX included
    private static int randInt(int min, int max) {
        Random rand = new Random();
        // nextInt excludes the top value so we have to add 1 to include the top value
        return rand.nextInt((max - min) + 1) + min;
    }
}
