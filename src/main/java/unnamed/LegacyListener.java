/*
 * A deprecated interface that adds no members to BaseListener.
 */
package unnamed;

@Deprecated
public interface LegacyListener extends BaseListener {
}
