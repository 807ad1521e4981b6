// Compile-only stand-in for a library-internal type used by dead code.
package unnamed;

public class RequestHost {
    public static class Request<T> {
    }
}
