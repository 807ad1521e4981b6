/*
 * notSupported always throws, because throw null raises a NullPointerException.
 */
package unnamed;

public class StubBase {
    public void notSupported() {
        throw null;
    }
}
