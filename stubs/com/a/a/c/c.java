package com.a.a.c;

/** Stand-in for the about-page library's click action of an item. */
public interface c {
    void a();
}
