package com.a.a;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.d;
import android.widget.ScrollView;

/**
 * Stand-in for the about-page library's activity, under the name the app imports: it shows the
 * title from a() and the cards of the list from a(Context), one below the other.
 */
public abstract class a_2 extends d {

    protected abstract com.a.a.d.b a(android.content.Context context);

    protected abstract CharSequence a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(a());
        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        scroll.addView(a(this).a(this));
        setContentView(scroll);
    }
}
