/*
 * Checks MainActivity through Phone's helpers. The launcher intent must resolve to it, and locking
 * must bind OverlayService and post an ongoing notification. Without the overlay permission, a
 * dialog must lead to the system settings screen. A picked image must land in the overlay window,
 * and destroying the activity and then the service must remove the overlay and its receiver. Tests
 * that bind call Phone.bindable first, so that the bind MainActivity makes is answered with that
 * service instance's own binder.
 */
package com.solnotia.bravetouchlock;

import static com.solnotia.bravetouchlock.Phone.app;
import static com.solnotia.bravetouchlock.Phone.idle;
import static com.solnotia.bravetouchlock.Phone.overlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.solnotia.bravetouchlock.services.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenOpensWithItsControls() {
        assertEquals(MainActivity.class.getName(),
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent().getClassName());
        // Phone.launch waits until the worker thread has written firstStart, drains the main
        // looper and clears any started intro, so only the bound views are left to check.
        MainActivity main = Phone.launch().get();
        assertNotNull(main.showButton);
        assertNotNull(main.about_us_img);
        assertNotNull(main.pickImageButton);
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void lockAddsTheOverlayAndItsNotification() {
        // Registered before the lock tap, so the bind made by that tap connects to a real
        // OverlayService that attaches its overlay window.
        Phone.bindable();
        MainActivity main = Phone.lock().get();
        assertEquals(1, shadowOf(main.getApplication()).getBoundServiceConnections().size());
        // An animation on the disable button shows that the overlay layout was inflated and
        // attached, not just bound.
        assertNotNull(overlays().get(0).findViewById(R.id.disable_btn).getAnimation());
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("1", notification.getChannelId());
        assertEquals("Tap to ENABLE", shadowOf(notification).getContentText());
        // FLAG_ONGOING_EVENT is what keeps the lock notification from being swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(Phone.pref("running"));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void withoutPermissionTheDialogAsksForIt() {
        // The overlay permission is left ungranted here, so the lock button opens the dialog
        // instead of binding; no connection appears until the grant below.
        Phone.bindable();
        MainActivity main = Phone.launch().get();
        main.showButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.overlay_dialog_title), shadowOf(dialog).getTitle());
        // The negative button closes the dialog and shows the rejection toast; the looper must be
        // drained before both checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.overlay_rejected_msg), ShadowToast.getTextOfLatestToast());
        main.showButton.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts the settings screen for a result, so the request is read from
        // the for-result list, and its data URI names this package.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(Uri.parse("package:com.solnotia.bravetouchlock"), request.intent.getData());
        assertTrue(shadowOf(main.getApplication()).getBoundServiceConnections().isEmpty());
        // The grant is set before the result is delivered; after RESULT_OK, exactly one connection
        // is bound.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, shadowOf(main.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void pickedImageShowsOnTheOverlay() {
        Phone.bindable();
        MainActivity main = Phone.lock().get();
        main.pickImageButton.performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        ImageView image = overlays().get(0).findViewById(R.id.overlay_image);
        // The overlay's ImageView has no drawable until a pick arrives.
        assertNull(image.getDrawable());
        // The result goes straight to the activity, with no picker shown; afterwards the overlay
        // holds a BitmapDrawable with a bitmap.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        main.pickImageButton.performClick();
        // A cancelled pick leaves the image as it was and toasts no_image_selected.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.no_image_selected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleanUpRemovesTheOverlayAndItsReceiverTwice() {
        OverlayService service = Phone.bindable();
        ActivityController<MainActivity> main = Phone.lock();
        main.destroy();
        // Destroying the activity unbinds its one connection.
        assertEquals(1, shadowOf(main.get().getApplication()).getUnboundServiceConnections().size());
        service.onDestroy(); // as the system does once its last client has unbound
        assertTrue(overlays().isEmpty());
        assertFalse(Phone.pref("running"));
        assertFalse(shadowOf(main.get().getApplication()).hasReceiverForIntent(new Intent("Enable Overlay")));
        // onTaskRemoved arrives after the service is already torn down; the test passes as long as
        // this second clean-up throws nothing.
        service.onTaskRemoved(null);
    }
}
