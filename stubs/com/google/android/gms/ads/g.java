package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's interstitial ad, under the name the app imports. Ads are not
 * rebuilt here: a load fetches nothing, so no ad is ever loaded and there is nothing to show.
 */
public class g {

    public g(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Would call the listener once an ad has loaded. */
    public void a(AdListener listener) {
    }

    /** Would load an ad for the request; the stand-in loads nothing. */
    public void a(c_2 request) {
    }

    /** Whether an ad is loaded: never here. */
    public boolean a() {
        return false;
    }

    /** Would show the loaded ad. */
    public void b() {
    }
}
