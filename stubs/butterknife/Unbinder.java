package butterknife;

/** Stand-in for the view-binding library's handle that clears a binding. */
public interface Unbinder {
    void unbind();
}
