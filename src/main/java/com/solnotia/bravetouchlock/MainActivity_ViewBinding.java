/*
 * Binds MainActivity's three view fields by id from the given root view, and clears them in
 * unbind. Each field is filled by a.a with its id, a description and the expected view class. The
 * first call to unbind sets target to null, so any second call throws IllegalStateException.
 */
package com.solnotia.bravetouchlock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.showButton = a.a(source, R.id.show_button, "field 'showButton'", Button.class);
        target.pickImageButton = a.a(source, R.id.pick_image_button, "field 'pickImageButton'", Button.class);
        target.about_us_img = a.a(source, R.id.about_us_img, "field 'about_us_img'", ImageView.class);

    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showButton = null;
        target.pickImageButton = null;
        target.about_us_img = null;

    }
}
