/*
 * Walks the first-run intro. Phone.launch stores in Phone.intro whatever MainActivity's first-run
 * check started, and the test builds IntroActivity from that same intent. It then checks the
 * colours and texts, pages through with Next, and checks that Done and Skip each start
 * MainActivity. By the second launch the firstStart preference is already false, so nothing is
 * started and Phone.intro is null.
 */
package com.solnotia.bravetouchlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void introOpensOnceAndLeadsToTheMainScreen() {
        Phone.launch();
        assertEquals(IntroActivity.class.getName(), Phone.intro.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, Phone.intro).setup().get();
        Phone.idle();
        View root = intro.getWindow().getDecorView();
        assertEquals(0xFF3F51B5, ((ColorDrawable) ((View) Phone.text(root, "Skip").getParent()).getBackground()).getColor());
        View slide = (View) Phone.text(root, "Introduction").getParent();
        assertEquals(0xFF4C5F7A, ((ColorDrawable) slide.getBackground()).getColor());
        assertNotNull(Phone.text(slide, "Use Enable button to enable for lifetime"));
        // Two Next taps reach the slide that shows Enable from Notification.
        Phone.tap(root, "Next");
        Phone.tap(root, "Next");
        assertNotNull(Phone.text(root, "Enable from Notification"));
        Phone.tap(root, "Done");
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so the check below sees only what
        // Skip started.
        Phone.tap(root, "Skip");
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        Phone.launch();
        assertNull(Phone.intro);
    }
}
