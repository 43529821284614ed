package com.a.a.c;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the about-page library's action item: an icon, a text, a sub-text given as text or
 * as a string id, and a click action. {@link a_2} builds it.
 */
public class a {
    private final String text;
    private final String subText;
    private final int subTextRes;
    private final int icon;
    private final c action;
    private final boolean title;

    a(String text, String subText, int subTextRes, int icon, c action, boolean title) {
        this.text = text;
        this.subText = subText;
        this.subTextRes = subTextRes;
        this.icon = icon;
        this.action = action;
        this.title = title;
    }

    /** The item's row; a tap runs its click action. */
    public View a(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            image.setPadding(0, 0, pad, 0);
            row.addView(image);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(text);
        if (title) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        texts.addView(textView);
        CharSequence sub = subTextRes != 0 ? context.getText(subTextRes) : subText;
        if (sub != null) {
            TextView subView = new TextView(context);
            subView.setText(sub);
            texts.addView(subView);
        }
        row.addView(texts);
        if (action != null) {
            row.setOnClickListener(v -> action.a());
        }
        return row;
    }

    /** Builder of an action item. */
    public static class a_2 {
        private String text;
        private String subText;
        private int subTextRes;
        private int icon;
        private c action;

        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        public a_2 b(String subText) {
            this.subText = subText;
            return this;
        }

        /** Sub-text as a string id. */
        public a_2 a(int subTextRes) {
            this.subTextRes = subTextRes;
            return this;
        }

        /** Icon. */
        public a_2 b(int icon) {
            this.icon = icon;
            return this;
        }

        public a_2 a(c action) {
            this.action = action;
            return this;
        }

        public com.a.a.c.a a() {
            return new com.a.a.c.a(text, subText, subTextRes, icon, action, false);
        }
    }
}
