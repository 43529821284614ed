package android.support.v4.app;

import android.app.Fragment;

/**
 * Stand-in for the support library's fragment, under the name the app imports. The framework's
 * Fragment does the work.
 */
public class i extends Fragment {
}
