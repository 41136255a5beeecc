/*
 * A shared on/off flag, held by one instance that ResettableLazy creates on the first getInstance
 * call. A new instance starts disabled, and setEnabled is the only way to change the flag.
 */
package app.util7;

import com.vivo.space.lib.utils.ResettableLazy;

public final class FeatureSwitch {

    private boolean enabled;

    private static final ResettableLazy<FeatureSwitch> instance = new ResettableLazy<FeatureSwitch>() {
        @Override
        protected final FeatureSwitch create() {
            return new FeatureSwitch();
        }
    };

    public static FeatureSwitch getInstance() {
        return instance.get();
    }


    private FeatureSwitch() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
