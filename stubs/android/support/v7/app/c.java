/*
 * Builds on the framework AlertDialog, not on the support library's AppCompatDialog base, so these
 * dialogs take the framework's look rather than AppCompat's.
 */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert dialog, under the name the app imports. The
 * framework's AlertDialog does the work; {@link a} is its builder.
 */
public class c extends AlertDialog {

    protected c(Context context) {
        super(context);
    }

    public static class a {
        private final Context context;
        private int title;
        private int message;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;

        public a(Context context) {
            this.context = context;
        }

        /** Title. */
        public a a(int title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public a b(int message) {
            this.message = message;
            return this;
        }

        /** Positive button. */
        public a a(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        /** Negative button. */
        public a b(int text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        /** Creates the dialog. */
        public c b() {
            c dialog = new c(context);
            if (title != 0) dialog.setTitle(title);
            if (message != 0) dialog.setMessage(context.getText(message));
            if (positiveText != 0) dialog.setButton(BUTTON_POSITIVE, context.getText(positiveText), positive);
            if (negativeText != 0) dialog.setButton(BUTTON_NEGATIVE, context.getText(negativeText), negative);
            return dialog;
        }
    }
}
