package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

/**
 * Wraps the activity's onClick as a one-argument function bound to that activity.
 */
public final class OnClickFunctionReference extends FunctionReferenceBase implements SingleArgumentFunction {
    public OnClickFunctionReference(DrawingActivity activity) {
        super(1, activity);
    }

    public final void invokeOnClick(View view) {
        Preconditions2.checkParameterIsNotNull(view, "p1");
        ((DrawingActivity) this.receiver).onClick(view);
    }

    @Override
    public Object invoke(Object o) {
        // The click itself returns nothing, so the unit value is returned.
        invokeOnClick((View) o);
        return UnitValue.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onClick";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionSupport.getClassReference(DrawingActivity.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one View argument, void return.
        return "onClick(Landroid/view/View;)V";
    }
}
