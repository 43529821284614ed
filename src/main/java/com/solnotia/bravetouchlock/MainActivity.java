/*
 * Main screen, with two buttons. The show button checks the overlay permission. If it is granted,
 * the button sets the shared "running" preference, binds to or reuses OverlayService, and moves
 * this app to the background; if not, it sends the user to the system permission page. The pick
 * button fetches an image through ACTION_GET_CONTENT, decodes it in onActivityResult and pushes it
 * to the service. selectedBitmap and overlayService are the state shared between these paths: the
 * image is applied whenever both exist.
 */
package com.solnotia.bravetouchlock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.c;
import android.support.v7.app.d;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.solnotia.bravetouchlock.services.OverlayService;

import java.io.IOException;

public class MainActivity extends d {

    /**
     * These request codes only need to differ from each other, so that onActivityResult can tell
     * which started activity returned.
     */
    private static final int FILE_SELECT_REQUEST_CODE = 1;
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 1815;
    private static final int SYSTEM_ALERT_PERMISSION_REQUEST_CODE = 1867;

    private AdView adView;

    /**
     * Stays null until a pick succeeds. It is pushed again whenever the service connects or the
     * overlay is restarted.
     */
    private Bitmap selectedBitmap;
    private c dialog;
    /**
     * Assigned only in onServiceConnected. Null means not yet bound, which startOverlay and
     * onDestroy use to decide whether to bind or unbind.
     */
    private OverlayService overlayService;
    @BindView(R.id.show_button)
    Button showButton;
    @BindView(R.id.pick_image_button)
    Button pickImageButton;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds because OverlayService.onBind returns its own LocalBinder, and
            // binding happens in the same process.
            OverlayService.LocalBinder binder = (OverlayService.LocalBinder) iBinder;
            overlayService = binder.getService();
            // OverlayService.onBind has already built and shown the overlay by now, so only the
            // image is left to apply, and only if one was picked.
            if (selectedBitmap != null) {
                updateOverlayImage();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. The preference check itself happens on a background thread,
        // so this call returns at once.
        startIntroIfFirstRun();
        setContentView(R.layout.activity_main);
        ButterKnife.a(this);

        h.a(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // Get the Ad View
        adView = findViewById(R.id.adView);

        // Create Ad Request
        c_2 adRequest = new c_2.a().a();

        // Load Ad
        adView.a(adRequest);
        // Must run after ButterKnife.a(this), because the listeners are set on the fields that
        // binding fills.
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding a connection that was never bound throws IllegalArgumentException, so the call
        // is made only after a connection arrived.
        if (overlayService != null) {
            unbindService(serviceConnection);
        }
    }



    private void startIntroIfFirstRun() {
        new Thread(new Runnable() {
            public void run() {
                // The preference is read and written on a worker thread, while startActivity is
                // posted back to the UI thread through runOnUiThread.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                boolean isFirstRun = preferences.getBoolean("firstStart", true);
                if (isFirstRun) {
                    final Intent i = new Intent(MainActivity.this, IntroActivity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(i);
                        }
                    });
                    // The flag is cleared as soon as the intro has been posted, so the intro
                    // appears only once, even if the user leaves it early.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("firstStart", false);
                    editor.apply();
                }
            }
        }).start();
    }

    private void setupListeners() {
        showButton.setOnClickListener(view -> {
                    if (Settings.canDrawOverlays(MainActivity.this)) {
                        // The "running" flag is set before the service exists. OverlayService
                        // reads the same key, and its receiver re-shows the overlay only while the
                        // flag is true.
                        markRunning();
                        startOverlay();
                        // Sends this app's task to the background, so the full-screen overlay sits
                        // over whatever is shown next.
                        moveTaskToBack(true);
                    } else {
                        showOverlayPermissionDialog();
                    }
                }
        );

        pickImageButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, FILE_SELECT_REQUEST_CODE);
        });

        // about_us_img is declared further down, but ButterKnife fills it in the same binding
        // call, so it is already set here.
        about_us_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutUs();
            }
        });
    }

    @BindView(R.id.about_us_img)

    ImageView about_us_img;

    private void showOverlayPermissionDialog() {


        // The dialog is built on the first denial and reused on every later one.
        if (dialog == null) {
            c.a builder = new c.a(this);
            builder.b(R.string.overlay_dialog_msg).a(R.string.overlay_dialog_title);
            // Opens the system overlay-permission page for this package. Its result returns to
            // onActivityResult under OVERLAY_PERMISSION_REQUEST_CODE.
            builder.a(R.string.enable, (dialogInterface, which) ->
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getApplicationContext().getPackageName())),
                            OVERLAY_PERMISSION_REQUEST_CODE));
            builder.b(R.string.no_thanks, (dialogInterface, which) -> {
                dialogInterface.dismiss();
                Toast.makeText(this, R.string.overlay_rejected_msg, Toast.LENGTH_SHORT).show();
            });
            dialog = builder.b();
        }
        dialog.show();
    }

    private void startOverlay() {
        // On the first call this only binds with BIND_AUTO_CREATE, and the rest happens in
        // onServiceConnected. Later calls reuse the bound service to re-show the overlay and apply
        // the current image.
        if (overlayService == null) {
            bindService(new Intent(this, OverlayService.class), serviceConnection, BIND_AUTO_CREATE);
        } else {
            overlayService.enableTouch();
            overlayService.showOverlay();
            updateOverlayImage();
        }
    }

    private void updateOverlayImage() {
        if (overlayService != null) {
            overlayService.setOverlayImage(selectedBitmap);
        }
    }

    public void openAboutUs() {

        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picked image arrives as a content Uri in data.getData(), and MediaStore decodes it
        // into a Bitmap. If the decode throws IOException, the stack trace is printed and the
        // previous bitmap is kept.
        if (requestCode == FILE_SELECT_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                updateOverlayImage();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == FILE_SELECT_REQUEST_CODE) {
            // Reached for any other result of the pick request, such as a cancel.
            Toast.makeText(this, R.string.no_image_selected, Toast.LENGTH_SHORT).show();

        } else if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE && Settings.canDrawOverlays(this)) {
            // The result code from the settings page is not used here; the branch condition checks
            // the permission directly instead.
            startOverlay();
        } else if (requestCode == SYSTEM_ALERT_PERMISSION_REQUEST_CODE) {
            showOverlayPermissionDialog();
        }
    }



    /**
     * Writes the same "running" key in the default shared preferences that OverlayService reads
     * and writes.
     */
    private void markRunning() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("running", true);
        editor.apply();
    }
}
