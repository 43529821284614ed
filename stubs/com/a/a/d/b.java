package com.a.a.d;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the about-page library's list of cards. */
public class b {
    private final List<com.a.a.d.a> cards;

    b(List<com.a.a.d.a> cards) {
        this.cards = cards;
    }

    /** The cards one below the other, with a gap between them. */
    public View a(Context context) {
        int gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(gap, gap, gap, gap);
        for (com.a.a.d.a card : cards) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = gap;
            list.addView(card.a(context), params);
        }
        return list;
    }

    /** Builder of the list. */
    public static class a {
        private final List<com.a.a.d.a> cards = new ArrayList<>();

        public a a(com.a.a.d.a card) {
            cards.add(card);
            return this;
        }

        public b a() {
            return new b(new ArrayList<>(cards));
        }
    }
}
