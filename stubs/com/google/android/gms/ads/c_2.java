package com.google.android.gms.ads;

/** Stand-in for the ads library's ad request, under the name the app imports; it carries nothing. */
public class c_2 {

    private c_2() {
    }

    /** Builder of a request. */
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
