/*
 * Declares a constraint whose subclasses decide whether a request is selectable and which draw
 * steps it targets.
 */
package unnamed;

public abstract class AbstractTargetSelector extends BaseConstraint {
    public AbstractTargetSelector(int pluginType) {
        super(pluginType);
    }

    public abstract boolean isSelectable(RequestHost.Request<?> request);

    public abstract DrawStep[] selectTargets(RequestHost.Request<?> request);
}
