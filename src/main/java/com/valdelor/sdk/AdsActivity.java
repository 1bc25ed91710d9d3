/*
 * Shows a full-screen interstitial ad as soon as one loads. onCreate sets the layout and calls
 * initAds, which builds the ad and request, starts loading, and attaches a listener whose
 * onAdLoaded calls showAds.
 */
package com.valdelor.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdelor.applocker.R;

public class AdsActivity extends Activity {
    public static final String ADDS_FULL = "ca-app-pub-0000000000000000/0000000000";
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adslayout);
        initAds();
    }

    /**
     * Sets both fields, which loadAds and showAds later use.
     */
    public void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADDS_FULL);
        adRequest = new AdRequest.Builder().build();
        loadAds();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showAds();
            }
        });
    }

    public void showAds() {
        // The isLoaded guard means no ad is shown when none is ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void loadAds() {
        // runOnUiThread runs the load at once when called on the UI thread, as from onCreate, and
        // posts it otherwise.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mInterstitialAd.loadAd(adRequest);
            }

        });
    }
}
