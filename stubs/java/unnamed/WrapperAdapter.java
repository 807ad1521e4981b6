// Compile-only stand-in for a RecyclerView wrapper-adapter library type used by dead code.
package unnamed;

public class WrapperAdapter {
}
