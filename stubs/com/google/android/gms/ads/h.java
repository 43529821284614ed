package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads library's start-up call, under the name the app imports. Ads are not
 * rebuilt here: nothing is set up and nothing is fetched.
 */
public final class h {

    private h() {
    }

    /** Would start the ads library for the app id; the stand-in has nothing to start. */
    public static void a(Context context, String appId) {
    }
}
