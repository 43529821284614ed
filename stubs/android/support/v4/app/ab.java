package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Stand-in for the support library's notification helper, under the name the app imports. Its
 * builder {@link c} hands on to the framework's Notification.Builder.
 */
public class ab {

    public static class c {
        private final Notification.Builder builder;

        public c(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** Small icon. */
        public c a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Accent colour. */
        public c c(int color) {
            builder.setColor(color);
            return this;
        }

        /** Large icon. */
        public c a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Title. */
        public c a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public c b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Priority. */
        public c b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Intent sent when the notification is tapped. */
        public c a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Whether a tap dismisses it. */
        public c b(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Whether it is ongoing. */
        public c a(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
