// Compile-only stand-in for a library-internal type used by dead code.
package unnamed;

public abstract class ConfigBase {
    public @interface ConfigField {
        String name();

        boolean required();
    }
}
