/*
 * An abstract base that requires subclasses to implement a single no-argument release operation.
 */
package unnamed;

public abstract class Releasable {
    public abstract void release();

}
