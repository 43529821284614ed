/*
 * Shows a three-slide introduction built with the AppIntro2 library. Whether the user finishes or
 * skips it, the intro then opens MainActivity. MainActivity only starts this screen while its
 * first-run preference is still true.
 */
package com.solnotia.bravetouchlock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.i;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;

public class IntroActivity extends AppIntro2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each slide takes a title, a description, a drawable and a background color. The color is
        // an ARGB int whose leading 0xFF makes it fully opaque.
        addSlide(AppIntro2Fragment.newInstance("Introduction", "Use Enable button to enable for lifetime", R.drawable.enablebtn, 0xFF4C5F7A));

        addSlide(AppIntro2Fragment.newInstance("Permissions","Give overlay permissions to App",R.drawable.permbtn, 0xFF5E7A4C));

        addSlide(AppIntro2Fragment.newInstance("Enable from Notification","Use it by pressing from notifications",R.drawable.notifbtn, 0xFF7A4C4C));

        setBarColor(Color.parseColor("#3F51B5"));
        showSkipButton(true);
        setProgressButtonEnabled(true);
        setVibrate(false);
        setFadeAnimation();
    }

    @Override
    public void onDonePressed(i currentFragment) {
        super.onDonePressed(currentFragment);
        // This activity does not call finish(), so it stays on the back stack below the
        // MainActivity started here; the skip handler does the same.
        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSkipPressed(i currentFragment) {
        super.onSkipPressed(currentFragment);
        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSlideChanged(i oldFragment, i newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
