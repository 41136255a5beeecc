/*
 * Adds a Glide configure hook on top of ComponentModule; both hooks do nothing unless a subclass
 * overrides them.
 */
package app.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class AppComponentModule extends ComponentModule {
    // Do nothing.
    public void configure(@NonNull Context context, @NonNull GlideBuilder builder) {

    }
}
