/*
 * An abstract base that ties a Play services lifecycle callback to a LifecycleFragment and also
 * receives dialog cancel events through DialogInterface.OnCancelListener, whose onCancel concrete
 * subclasses must supply.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {

  protected DialogLifecycleCallback(LifecycleFragment fragment) {
    super(fragment);
  }

  public final void onResult(ResolutionResult result, int resultCode) {
    throw null;
  }
}
