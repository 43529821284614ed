package com.solnotia.bravetouchlock;

import android.os.Bundle;
import android.support.v7.app.d;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;

public class InterstitialAdActivity extends d {

    private g interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);

        h.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        interstitialAd = new g(this);
        // set the ad unit ID
        interstitialAd.a("ca-app-pub-3940256099942544/1033173712");
        // A load takes time, so the ad is shown once it has loaded.
        interstitialAd.a(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAd();
            }
        });

        interstitialAd.a(new c_2.a().a());

        showAd();
    }

    /**
     * Shows the ad only when interstitialAd.a() returns true. Otherwise it only logs, and the
     * listener calls it again once the ad has loaded.
     */
    private void showAd() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }else{
            Log.d("AdActivity", "The interstitial wasn't loaded yet.");
        }
    }
}
