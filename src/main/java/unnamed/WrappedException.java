/*
 * An unchecked exception built from a message, a cause, or both, so it can be thrown without a
 * throws declaration.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
