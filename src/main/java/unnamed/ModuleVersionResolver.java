/*
 * Meets the DynamiteModule callback by passing each method straight to the static DynamiteModule
 * method with the same arguments.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleVersionResolver implements DynamiteModule.b.a {
  @Override
  public final int a(Context context, String moduleId) {
    return DynamiteModule.a(context, moduleId);
  }
  
  @Override
  public final int zza(Context context, String moduleId, boolean flag) {
    return DynamiteModule.zza(context, moduleId, flag);
  }
}
