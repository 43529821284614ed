/*
 * Opens the two screens not covered elsewhere. The about page, reached from MainActivity's about
 * image, must show its title and section texts, and its Website row must fire a VIEW intent. The
 * interstitial screen must lay out one content child and log that its ad is not loaded.
 */
package com.solnotia.bravetouchlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutShowsItsSectionsAndOpensLinks() {
        MainActivity main = Phone.launch().get();
        main.about_us_img.performClick();
        // Robolectric records the intent the about image starts but opens nothing, so
        // AboutUsActivity is built from that intent.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("About", about.getTitle());
        View root = about.getWindow().getDecorView();
        for (String text : new String[]{"Brave Touch Lock", "1.0.0", "Author", "Visit", "EULA", about.getString(R.string.eula)}) {
            assertNotNull(text, Phone.text(root, text));
        }
        // Phone.tap climbs from the Website text to the nearest ancestor with a click listener,
        // the row, and clicks it.
        Phone.tap(root, "Website");
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://vendor.example", link.getDataString());
    }

    @Test
    public void interstitialScreenShowsAndAsksForTheAd() {
        InterstitialAdActivity screen = Robolectric.setupActivity(InterstitialAdActivity.class);
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        // The log shows the screen tried to show the interstitial before any ad had loaded.
        assertTrue(Phone.logged("The interstitial wasn't loaded yet."));
    }
}
