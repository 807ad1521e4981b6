// Compile-only stand-in for a library-internal type used by dead code.
package unnamed;

public abstract class BaseConstraint {
    public BaseConstraint(int pluginType) {
    }
}
