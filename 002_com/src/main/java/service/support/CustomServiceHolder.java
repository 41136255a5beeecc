/*
 * Keeps a settable reference to one activity; clearing it sets the field to null so the holder no
 * longer refers to it.
 */
package service.support;

import com.vivo.space.service.customservice.CustomServiceActivity;

@Deprecated
public class CustomServiceHolder<V> {
    public CustomServiceActivity activity;

    public final void setActivity(CustomServiceActivity activity) {
        this.activity = activity;
    }

    public final void clearActivity() {
        if (activity != null) {
            this.activity = null;
        }
    }
}
