/*
 * Robolectric tests that launch AndroidLauncher and check its layout, its back-press behaviour,
 * and a launch countdown kept under "back_press_counter" in the default preferences. The
 * interstitial is judged shown once anything is logged under the "InterstitialAd" tag, which is
 * what InterstitialAd.show writes. Back-press handling depends on MenuState's static active flag,
 * so each test sets it before pressing back.
 */
package com.garbenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.garbenor.game.states.MenuState;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Returns -1 when the launcher has stored no countdown.
     */
    private static int backPressCounter() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).getInt("back_press_counter", -1);
    }

    private static boolean interstitialShown() {
        return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
    }

    @Test
    public void startShowsGameViewWithBannerAbove() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // they are inspected.
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // One RelativeLayout under content holds the game view first and the banner second.
        assertEquals(1, content.getChildCount());
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(activity.adView, layout.getChildAt(1));
        assertEquals("Fire Bird", activity.getTitle().toString());
        // AdView.loadAd calls the listener's onAdLoaded at once, so the launcher's load message is
        // already the first line logged under its tag.
        assertEquals("Ad Loaded...", ShadowLog.getLogsForTag("AndroidLauncher").get(0).msg);
    }

    @Test
    public void interstitialLoadsOnlyWhenCountdownRunsOut() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        int countdown = backPressCounter();
        // The first launch leaves 2 or 3; the test accepts either value.
        assertTrue(countdown == 2 || countdown == 3);

        MenuState.setIsActive(true);
        // A second launch lowers the stored countdown by one, for example 3 to 2, leaving at least
        // 1.
        AndroidLauncher second = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertEquals(countdown - 1, backPressCounter());
        second.onBackPressed();
        // With the countdown not yet used up, back from the menu shows no interstitial.
        assertFalse(interstitialShown());
    }

    @Test
    public void backLeavesOnlyFromMenuAndShowsInterstitial() {
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Outside the menu, back neither finishes the activity nor shows an ad.
        MenuState.setIsActive(false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(interstitialShown());

        MenuState.setIsActive(true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(interstitialShown());
    }
}
