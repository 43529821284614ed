package butterknife;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the view-binding library's entry point: binds an activity through its checked-in
 * {@code <Activity>_ViewBinding} class.
 */
public final class ButterKnife {

    private ButterKnife() {
    }

    /** Binds the target's fields to the views of its window. */
    public static Unbinder a(Activity target) {
        try {
            Class<?> binding = Class.forName(target.getClass().getName() + "_ViewBinding", true,
                    target.getClass().getClassLoader());
            return (Unbinder) binding.getConstructor(target.getClass(), View.class)
                    .newInstance(target, target.getWindow().getDecorView());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
