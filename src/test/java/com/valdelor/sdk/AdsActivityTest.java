/*
 * Robolectric test that AdsActivity's interstitial is loaded and shown once the main looper runs.
 */
package com.valdelor.sdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    @Test
    public void interstitialShowsOnceLoaded() {
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // The InterstitialAd in use finishes loading in a task posted to the main looper, so the
        // looper must run before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(ads.mInterstitialAd.isLoaded());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
