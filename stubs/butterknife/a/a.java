package butterknife.a;

import android.view.View;

/** Stand-in for the view-binding library's lookup helper, under the name the bindings import. */
public final class a {

    private a() {
    }

    /**
     * Finds the view with the id below source, failing with a message that names who wanted it when
     * it is missing or of another type.
     */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " is a "
                    + view.getClass().getName() + ", not a " + cls.getName() + ".");
        }
        return cls.cast(view);
    }
}
