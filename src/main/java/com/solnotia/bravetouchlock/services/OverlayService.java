/*
 * Runs the lock: a full-screen window added through WindowManager, plus a notification. The
 * overlay is built through two entry points. onBind handles binding from MainActivity, and
 * onStartCommand runs when the notification's PendingIntent starts the service. A "running" flag
 * in the default shared preferences records whether the lock is on; MainActivity shares this flag.
 * ToggleReceiver hides or re-shows the window when an "Enable Overlay" or "Disable Overlay"
 * broadcast arrives, and the show path depends on that flag. A long press on the overlay's button
 * ends the lock.
 */
package com.solnotia.bravetouchlock.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.ab;
import android.support.v4.app.ae;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.solnotia.bravetouchlock.R;

public class OverlayService extends Service {

    public static boolean overlayActive = false;
    private final IBinder binder = new LocalBinder();
    private BroadcastReceiver toggleReceiver;
    private WindowManager windowManager;
    private View overlayView;
    private ImageView overlayImage;
    private WindowManager.LayoutParams layoutParams;
    private boolean touchEnabled = true;
    private g interstitialAd;
    /**
     * One builder is kept for the service's lifetime, and each loadAd call creates a fresh request
     * from it.
     */
    private c_2.a adRequestBuilder = new c_2.a();
    private Button disableButton;
    private RelativeLayout rootLayout;
    private TextView longPressText;

    /**
     * Both entry points call this right after buildOverlayView. Touch listeners can only fire
     * after this returns, so interstitialAd is already set before any long press reaches showAd.
     */
    private void loadAd() {
        this.interstitialAd = new g(this);
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.a(adRequestBuilder.a());
    }

    private void showAd() {
        // b() is called only when a() returns true; otherwise the call is just logged and not
        // retried.
        if (interstitialAd.a()) {
            interstitialAd.b();
        } else {
            Log.d("AdActivity", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * The layout is inflated with a null parent because the view is attached to WindowManager, not
     * to another view. Every later method relies on the fields assigned here.
     */
    private void buildOverlayView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        overlayView = LayoutInflater.from(this).inflate(R.layout.view_overlay, null, false);
        overlayImage = overlayView.findViewById(R.id.overlay_image);
        disableButton = overlayView.findViewById(R.id.disable_btn);
        rootLayout = overlayView.findViewById(R.id.m_rv);
        longPressText = overlayView.findViewById(R.id.longpress_tv);

        // start the animation
        Animation btnanim = AnimationUtils.loadAnimation(this, R.anim.btnanim);
        disableButton.startAnimation(btnanim);

        // The order matters. markStopped clears the flag so that a later "Enable Overlay"
        // broadcast will not re-show the lock, and hideOverlay detaches the window. Returning true
        // consumes the long press, so the click listener below does not also fire.
        disableButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(getApplicationContext(),"Unlocked",Toast.LENGTH_LONG).show();
                disableTouch();
                markStopped();
                hideOverlay();
                showAd();
                return true;
            }
        });

        // A short tap only shows a toast and reveals the long-press hint; it never unlocks.
        disableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(),"Long press to Unlock",Toast.LENGTH_SHORT).show();
                longPressText.setVisibility(View.VISIBLE);
            }
        });


        // On Android O and later the channel must exist before a notification is posted to it.
        // createLayoutParams must run before showOverlay, because addView uses layoutParams.
        createNotificationChannel();
        showNotification();
        createLayoutParams();
        enableTouch();
        showOverlay();
        registerToggleReceiver();
    }

    private void showNotification()
    {
        Intent intent = new Intent(getApplicationContext(), OverlayService.class);

        // The PendingIntent targets this service, so tapping the notification delivers
        // onStartCommand rather than opening an activity.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(),0,intent,0);

        // Channel id "1" must match createNotificationChannel. Notification id 1 is fixed, so
        // posting again replaces the earlier notification.
        ab.c mBuilder = new ab.c(this,"1")
                .a(R.mipmap.ic_stat_lock_open)
                .c(255)
                .a(BitmapFactory.decodeResource(getResources(),R.drawable.unlocked))
                .a("Brave Touch Lock")
                .b("Tap to ENABLE")
                .b(Notification.PRIORITY_DEFAULT)
                .a(pendingIntent)
                .b(false)
                .a(true);

// Gets an instance of the NotificationManager service
        ae mNotifyMgr =
                ae.a(this);
// Builds the notification and issues it.
        mNotifyMgr.a(1, mBuilder.a());
    }

    /**
     * The channel id "1" matches the id used in showNotification. Creating a channel that already
     * exists does not change its importance.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1";
            String description = "Channel to enable lock.";
            String channelName = "bravetouchlock";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }



    /**
     * This flag lives in shared preferences, not in a field, so it outlives this service instance.
     * MainActivity, onStartCommand and ToggleReceiver all depend on it.
     */
    private void markRunning() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("running", true);
        editor.apply();
    }

    private void markStopped() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("running", false);
        editor.apply();
    }

    private boolean isRunning() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getBoolean("running", false);
    }

    /**
     * Neither FLAG_NOT_TOUCHABLE nor FLAG_NOT_FOCUSABLE is set, so this full-screen window takes
     * the touches instead of the apps beneath it. FLAG_KEEP_SCREEN_ON keeps the display awake
     * while the window is attached.
     */
    private void createLayoutParams() {
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps; older releases use TYPE_PHONE.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                flag,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
    }

    private void registerToggleReceiver() {
        // Any earlier receiver is removed first, so building the overlay again still leaves
        // exactly one receiver registered.
        if (toggleReceiver != null) {
            unregisterReceiver(toggleReceiver);
        }
        toggleReceiver = new ToggleReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("Disable Overlay");
        filter.addAction("Enable Overlay");
        // From API 33, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        // OverlayAccessibilityService sends its broadcasts with setPackage to this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(toggleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(toggleReceiver, filter);
        }
    }

    private boolean isOverlayAttached() {
        // A view has a window token only while it is attached. Because this reads overlayImage,
        // buildOverlayView must have run before the call.
        return overlayImage.getWindowToken() != null;
    }

    /**
     * Does nothing when the overlay is already attached.
     */
    public void showOverlay() {
        if (isOverlayAttached()) {
            return;
        }
        enableTouch();
        Animation btnanim = AnimationUtils.loadAnimation(this, R.anim.btnanim);
        disableButton.startAnimation(btnanim);

        windowManager.addView(overlayView, layoutParams);
        // The flag is set only after addView succeeds, so a throwing addView leaves the flag
        // unchanged.
        markRunning();

    }

    public void setOverlayImage(Bitmap bitmap) {
        if (overlayImage != null) {
            // setImageBitmap with a null bitmap clears the image, so showing the lock before any
            // image is picked leaves the image view empty.
            overlayImage.setImageBitmap(bitmap);
        }
    }

    public void hideOverlay() {
        if (isOverlayAttached()) {
            // removeViewImmediate detaches the view at once, so isOverlayAttached returns false
            // right after this call.
            windowManager.removeViewImmediate(overlayView);
        }
    }

    public void enableTouch() {
        touchEnabled = true;

    }

    public void disableTouch() {
        touchEnabled = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding alone builds and shows the lock, so MainActivity's bindService is enough to
        // start it.
        buildOverlayView();
        loadAd();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onDestroy() {
        overlayActive = false;
        // The flag is cleared first, so a later onStartCommand will build the overlay again.
        markStopped();

        super.onDestroy();
        // The attachment check lets this run a second time, for example after onTaskRemoved,
        // without removing the view twice.
        if (overlayImage != null && overlayImage.getWindowToken() != null) {
            windowManager.removeViewImmediate(overlayView);
        }
        windowManager = null;

        if (toggleReceiver != null) {
            try {
                // Throws IllegalArgumentException if the receiver is not registered. That case is
                // caught.
                unregisterReceiver(toggleReceiver);
                // The field is cleared only after a successful unregister, so a repeated teardown
                // skips this block.
                toggleReceiver = null;
            } catch (IllegalArgumentException ex) {
                Log.v(OverlayService.class.getName(), "Accessibility broadcast receiver not registered.");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the flag says the lock is already on, the service returns without building a second
        // overlay. START_NOT_STICKY tells the system not to recreate the service after it is
        // killed.
        if (isRunning()){
           return START_NOT_STICKY;
        }
        Toast.makeText(getApplicationContext(),"Locked",Toast.LENGTH_SHORT).show();
        buildOverlayView();
        loadAd();
        markRunning();

        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // When the app's task is swiped away, onDestroy's teardown runs right away: the flag is
        // cleared, the window is removed and the receiver is unregistered.
        onDestroy();
    }

    /**
     * Gives same-process callers the service instance itself. MainActivity uses it to call the
     * public show, hide and image methods.
     */
    public class LocalBinder extends Binder {
        public OverlayService getService() {
            return OverlayService.this;
        }
    }

    /**
     * These action strings must match the IntentFilter and the broadcasts sent by
     * OverlayAccessibilityService. After an unlock "running" is false, so "Enable Overlay" changes
     * nothing.
     */
    private class ToggleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "Disable Overlay" hides the window but leaves "running" unchanged, so a later
            // "Enable Overlay" brings the lock back.
            if (intent.getAction().equals("Disable Overlay")) {
                disableTouch();
                hideOverlay();
            } else if (intent.getAction().equals("Enable Overlay") && isRunning()) {
                enableTouch();
                showOverlay();
            }
        }
    }
}
