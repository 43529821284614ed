package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, under the name the app imports. The
 * framework's Activity does the work.
 */
public class d extends Activity {
}
