// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

public interface ApiResult {
}
