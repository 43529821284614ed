package com.github.paolorotolo.appintro;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v7.app.d;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the intro library's activity: it shows the added slides one at a time above a
 * bottom bar with Skip and Next, which reads Done on the last slide.
 */
public class AppIntro2 extends d {

    private final List<i> slides = new ArrayList<>();
    private int current = -1;
    private boolean fade;
    private FrameLayout container;
    private LinearLayout bar;
    private Button skipButton;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(slides.get(current)));
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> next());
        bar = new LinearLayout(this);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    /** The subclass adds its slides in onCreate; the first one shows once that is done. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) {
            show(0);
        }
    }

    private void show(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fade) {
            transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        }
        transaction.replace(container.getId(), slides.get(index)).commit();
        current = index;
        nextButton.setText(index == slides.size() - 1 ? "Done" : "Next");
    }

    private void next() {
        if (current == slides.size() - 1) {
            onDonePressed(slides.get(current));
            return;
        }
        i old = slides.get(current);
        show(current + 1);
        onSlideChanged(old, slides.get(current));
    }

    public void addSlide(i fragment) {
        slides.add(fragment);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void showSkipButton(boolean show) {
        skipButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows or hides the Next/Done button. */
    public void setProgressButtonEnabled(boolean enabled) {
        nextButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /** The app turns vibration off; this stand-in has none to turn on. */
    public void setVibrate(boolean vibrate) {
    }

    /** Slides fade into each other. */
    public void setFadeAnimation() {
        fade = true;
    }

    public void onSlideChanged(i oldFragment, i newFragment) {
    }

    public void onDonePressed(i currentFragment) {
    }

    public void onSkipPressed(i currentFragment) {
    }
}
