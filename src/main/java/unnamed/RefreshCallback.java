package unnamed;

/**
 * A mutable holder handed to an image-load listener.
 */
public final class RefreshCallback {
    public Object value;
}
