/*
 * Drives OverlayService and OverlayAccessibilityService directly: taps on the overlay's unlock
 * button, the notification's content intent, and accessibility events built by event().
 * Phone.bindable creates the service, and its overlay is attached before any test reads it.
 * Phone.overlays counts the attached windows with the overlay's root id. The accessibility rules
 * are checked through the broadcasts the service sends, which sent() collects by action.
 */
package com.solnotia.bravetouchlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.solnotia.bravetouchlock.services.OverlayAccessibilityService;
import com.solnotia.bravetouchlock.services.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    @Test
    public void shortTapHintsAndLongPressUnlocks() {
        Phone.bindable();
        View overlay = Phone.overlays().get(0);
        View unlock = overlay.findViewById(R.id.disable_btn);
        // A short tap only hints: it shows a toast and makes the long-press label visible, and the
        // overlay stays.
        unlock.performClick();
        assertEquals("Long press to Unlock", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.longpress_tv).getVisibility());
        // A long press removes the overlay and clears running. It also tries to show the
        // interstitial, which logs under AdActivity that no ad has loaded yet.
        unlock.performLongClick();
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.overlays().isEmpty());
        assertFalse(Phone.pref("running"));
        assertTrue(Phone.logged("The interstitial wasn't loaded yet."));
        // An event from an ordinary app, which shows the overlay while locked, does not bring it
        // back once unlocked.
        Robolectric.setupService(OverlayAccessibilityService.class).onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.example.other", "a"));
        Phone.idle();
        assertTrue(Phone.overlays().isEmpty());
    }

    @Test
    public void notificationLocksOnlyWhenUnlocked() throws Exception {
        OverlayService service = Phone.bindable();
        Phone.overlays().get(0).findViewById(R.id.disable_btn).performLongClick();
        NotificationManager notifications = (NotificationManager) Phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // In Robolectric, sending the PendingIntent only records the started service, so the
        // intent is fetched and passed to onStartCommand by hand.
        shadowOf(notifications).getNotification(1).contentIntent.send();
        Intent start = shadowOf(service.getApplication()).getNextStartedService();
        service.onStartCommand(start, 0, 1);
        Phone.idle();
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Phone.overlays().size());
        // One Enable Overlay receiver after locking again, so re-locking registers it only once.
        assertEquals(1, shadowOf(service.getApplication()).getReceiversForIntent(new Intent("Enable Overlay")).size());
        int toasts = ShadowToast.shownToastCount();
        // A second start while already locked adds no toast and no second overlay window.
        service.onStartCommand(start, 0, 2);
        Phone.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, Phone.overlays().size());
    }

    @Test
    public void systemDialogsHideTheOverlayAndOtherAppsShowIt() {
        Phone.bindable();
        OverlayAccessibilityService accessibility = Robolectric.setupService(OverlayAccessibilityService.class);
        // An event from a package installer hides the overlay.
        accessibility.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.packageinstaller", "a"));
        Phone.idle();
        assertTrue(Phone.overlays().isEmpty());
        accessibility.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.example.other", "a"));
        Phone.idle();
        // The same event twice still leaves exactly one overlay, so showing it again while it is
        // already shown adds nothing.
        accessibility.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.example.other", "a"));
        Phone.idle();
        assertEquals(1, Phone.overlays().size());
    }

    @Test
    public void accessibilityRulesPickTheBroadcast() {
        OverlayAccessibilityService accessibility = Robolectric.setupService(OverlayAccessibilityService.class);
        // Package and class pairs that hide the overlay. For settings and systemui, only the
        // listed classes hide it, so the same package with another class shows it instead.
        String[][] hidden = {{"com.google.android.packageinstaller", "a"}, {"com.android.packageinstaller", "a"},
                {"com.android.backupconfirm", "a"}, {"com.android.settings", "com.android.settings.cyanogenmod.superuser.MultitaskSuRequestActivity"},
                {"com.android.systemui", "com.android.systemui.media.MediaProjectionPermissionActivity"},
                {"com.android.settings", "android.app.AlertDialog"}};
        for (String[] window : hidden) {
            // The package is passed as the assertion message, so a failure names the window that
            // broke.
            assertEquals(window[0], "[Disable Overlay]", sent(accessibility, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, window[0], window[1]));
        }
        // A systemui AlertDialog shows the overlay; only the media-projection dialog of systemui
        // hides it.
        assertEquals("[Enable Overlay]", sent(accessibility, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.systemui", "android.app.AlertDialog"));
        assertEquals("[Enable Overlay]", sent(accessibility, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.settings", "a"));
        // Events from the app's own package, and events of any type other than window-state
        // change, send no broadcast.
        assertEquals("[]", sent(accessibility, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.solnotia.bravetouchlock", "a"));
        assertEquals("[]", sent(accessibility, AccessibilityEvent.TYPE_VIEW_CLICKED, "com.android.packageinstaller", "a"));
    }

    /**
     * Clears the recorded broadcasts first, so the result holds only what this one event sent. It
     * returns the actions as a list string, for example "[Disable Overlay]" for one broadcast or
     * "[]" for none.
     */
    private static String sent(OverlayAccessibilityService accessibility, int type, String pkg, String cls) {
        shadowOf(accessibility.getApplication()).clearBroadcastIntents();
        accessibility.onAccessibilityEvent(event(type, pkg, cls));
        List<Intent> sent = shadowOf(accessibility.getApplication()).getBroadcastIntents();
        return sent.stream().map(Intent::getAction).toList().toString();
    }

    /**
     * Sets only the type, package and class on a pooled event from obtain.
     */
    private static AccessibilityEvent event(int type, String pkg, String cls) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(pkg);
        event.setClassName(cls);
        return event;
    }
}
