package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.i;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the intro library's slide: a title, a picture and a text on a background colour. */
public class AppIntro2Fragment extends i {

    public static AppIntro2Fragment newInstance(CharSequence title, CharSequence description,
                                                int imageDrawable, int bgColor) {
        AppIntro2Fragment fragment = new AppIntro2Fragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("desc", description);
        args.putInt("drawable", imageDrawable);
        args.putInt("bg_color", bgColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This stub builds the slide in code, with white text and a 24sp title, where the library's
     * slide inflates its own slide layout instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(args.getInt("bg_color"));
        TextView title = new TextView(getActivity());
        title.setText(args.getCharSequence("title"));
        title.setTextSize(24);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getActivity());
        image.setImageResource(args.getInt("drawable"));
        TextView description = new TextView(getActivity());
        description.setText(args.getCharSequence("desc"));
        description.setTextColor(Color.WHITE);
        description.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(image);
        layout.addView(description);
        return layout;
    }
}
