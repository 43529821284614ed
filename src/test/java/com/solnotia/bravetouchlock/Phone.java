package com.solnotia.bravetouchlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnotia.bravetouchlock.services.OverlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/** What the tests do in the phone's place, and where they look. */
final class Phone {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(key, false);
    }

    /** What MainActivity's first-run check started at the last launch. */
    static Intent intro;

    /**
     * MainActivity opened from the launcher, once its first-run check on a worker thread is done;
     * what that started is taken off the list of started activities into intro.
     */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        while (PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("firstStart", true)) {
            SystemClock.sleep(5);
        }
        idle();
        intro = shadowOf(main.get()).getNextStartedActivity();
        shadowOf(main.get()).clearNextStartedActivities();
        return main;
    }

    /** MainActivity launched with the overlay permission granted, and its lock button tapped. */
    static ActivityController<MainActivity> lock() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = launch();
        main.get().showButton.performClick();
        idle();
        return main;
    }

    /** OverlayService as the system creates it for MainActivity's bind. */
    static OverlayService bindable() {
        OverlayService service = Robolectric.setupService(OverlayService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), OverlayService.class), service.onBind(new Intent(app(), OverlayService.class)));
        idle();
        return service;
    }

    /** The overlay windows that are attached. */
    static List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View view : windows.getViews()) {
            if (view.getId() == R.id.m_rv && view.getWindowToken() != null) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("AdActivity").stream().anyMatch(item -> item.msg.equals(message));
    }

    /** The view below root that shows the text, else null. */
    static TextView text(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text where a tap lands: on the nearest view with a click listener. */
    static void tap(View root, CharSequence text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }
}
