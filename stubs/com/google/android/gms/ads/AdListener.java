package com.google.android.gms.ads;

/** Stand-in for the ads library's ad listener; the stand-in ads never load, so it is never called. */
public abstract class AdListener {

    /** Called once an ad has loaded. */
    public void onAdLoaded() {
    }
}
