package com.solnotia.bravetouchlock.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

public class OverlayAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only window state changes matter here, so every other event type returns at once.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }

        // A null package or class name, or one that is not a String, throws here. The catch drops
        // that event silently.
        try {
            String pkg = (String) event.getPackageName();
            String cls = (String) event.getClassName();

            // Windows of this app itself never toggle the overlay.
            if (!pkg.equals("com.solnotia.bravetouchlock")) {
                // Installer, backup-confirm, superuser-request, screen-capture permission and
                // settings dialogs get "Disable Overlay", and every other window gets "Enable
                // Overlay". The systemui AlertDialog case applies only below Android N. Since &&
                // binds tighter than ||, each class check after a package check pairs with it.
                boolean shouldHideOverlay = pkg.equals("com.google.android.packageinstaller")
                        || pkg.equals("com.android.packageinstaller") || (pkg.equals("com.android.backupconfirm"))
                        || cls.equals("com.android.settings.cyanogenmod.superuser.MultitaskSuRequestActivity")
                        || (pkg.equals("com.android.systemui")
                        && cls.equals("com.android.systemui.media.MediaProjectionPermissionActivity")
                        || (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && pkg.equals("com.android.systemui")
                        && cls.equals("android.app.AlertDialog")))
                        || pkg.equals("com.android.settings") && cls.equals("android.app.AlertDialog");

                Intent intent = shouldHideOverlay ? new Intent("Disable Overlay") : new Intent("Enable Overlay");
                // setPackage limits the broadcast to this app, and it must match the action
                // strings OverlayService listens for.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    @Override
    public void onInterrupt() {
        // Do Nothing
    }
}
