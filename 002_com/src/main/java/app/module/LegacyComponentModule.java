/*
 * Deprecated interface that requires the Glide registerComponents hook, with the same parameters
 * as the one in ComponentModule.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyComponentModule {
  void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);
}
