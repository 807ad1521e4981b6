/*
 * A Kotlin function reference that lets DrawingActivity.onClick(View) be used as a one-argument
 * function: invoke casts its argument to View, calls the bound activity and returns Unit. The
 * name, owner and JVM signature describe that target to Kotlin reflection and to reference
 * equality.
 */
package unnamed;

import android.view.View;

import com.jalnobex.drawing.ui.activity.DrawingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OnClickFunctionReference extends FunctionReference implements Function1 {
    public OnClickFunctionReference(DrawingActivity activity) {
        // Arity 1 with the activity as bound receiver, which invokeOnClick casts back to
        // DrawingActivity.
        super(1, activity);
    }

    public final void invokeOnClick(View view) {
        Preconditions2.checkParameterIsNotNull(view, "p1");
        ((DrawingActivity) this.receiver).onClick(view);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a View fails this cast with ClassCastException.
        invokeOnClick((View) o);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DrawingActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onClick(Landroid/view/View;)V";
    }
}
