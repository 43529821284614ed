package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads library's banner view, inflated from the layout. Ads are not rebuilt here:
 * it shows a plain grey strip where the banner goes and never fetches one.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Would load a banner for the request; the stand-in loads nothing. */
    public void a(c_2 request) {
    }
}
