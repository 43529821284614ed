package com.a.a.d;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the about-page library's card: its items one below the other. */
public class a {
    private final List<com.a.a.c.a> items;

    a(List<com.a.a.c.a> items) {
        this.items = items;
    }

    /** The card's view. */
    public View a(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        for (com.a.a.c.a item : items) {
            card.addView(item.a(context));
        }
        return card;
    }

    /** Builder of a card. */
    public static class a_2 {
        private final List<com.a.a.c.a> items = new ArrayList<>();

        public a_2 a(com.a.a.c.a item) {
            items.add(item);
            return this;
        }

        public com.a.a.d.a a() {
            return new com.a.a.d.a(new ArrayList<>(items));
        }
    }
}
