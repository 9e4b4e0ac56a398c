/*
 * Android entry activity. It builds a RelativeLayout that holds the libGDX view of FireBird with a
 * smart banner ad added over it, then hands AdManager the interstitial ad unit to load when its
 * counter allows. Back presses are acted on only while MenuState reports itself active. Then the
 * activity's default back handling runs and any loaded interstitial is shown.
 */
package com.garbenor.game;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.garbenor.game.states.MenuState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication {

    private static final String TAG = "AndroidLauncher";
    protected AdView adView;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        RelativeLayout layout = new RelativeLayout(this);
        // The game view is added before the banner because RelativeLayout draws later children on
        // top, so the banner appears over the game.
        View gameView = initializeForView(new FireBird(), config);
        layout.addView(gameView);
        /**
         * Create BannerAdView
         */
        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "Ad Loaded...");
            }
        });
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest.Builder builder = new AdRequest.Builder();
        // With WRAP_CONTENT and no alignment rules, the banner sits at the layout's top-left
        // corner.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, adParams);
        adView.loadAd(builder.build());
        setContentView(layout);


        // initializeForView keeps this config, and libGDX reads these two flags when it
        // registers its sensors in onResume, so they still take effect.
        config.useCompass = false;
        config.useAccelerometer = false;
        adManager.loadInterstitialAd("ca-app-pub-0000000000000000/1111111111");

    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, MenuState.isActive() + "");
        // Outside the menu the press is swallowed, so back does nothing during play.
        if (MenuState.isActive()) {
            super.onBackPressed();
            adManager.displayInterstitial();
        }
    }
}
