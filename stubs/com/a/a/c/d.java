package com.a.a.c;

/** Stand-in for the about-page library's title item: a bold text with an icon that heads a card. */
public class d extends com.a.a.c.a {

    d(String text, int icon) {
        super(text, null, 0, icon, null, true);
    }

    /** Builder of a title item. */
    public static class a {
        private String text;
        private int icon;

        public a a(String text) {
            this.text = text;
            return this;
        }

        /** Icon. */
        public a a(int icon) {
            this.icon = icon;
            return this;
        }

        public d a() {
            return new d(text, icon);
        }
    }
}
