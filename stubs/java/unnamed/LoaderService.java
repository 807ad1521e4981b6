// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

public class LoaderService {
    public static void setRequest(LoaderService service, LoadRequest request) {
    }

    public void start() {
    }
}
