package unnamed;

/**
 * A mutable holder that a lambda or listener can write through.
 */
public final class RH<T> {
    public T OU;
}
