package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the support library's notification manager, under the name the app imports. The
 * framework's NotificationManager does the work.
 */
public class ae {
    private final NotificationManager manager;

    private ae(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ae a(Context context) {
        return new ae(context);
    }

    /** Posts the notification under the id. */
    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
