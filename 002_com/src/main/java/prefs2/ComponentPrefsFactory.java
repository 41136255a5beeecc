/*
 * Builder handed to the shared lazy value; each invoke returns a new ComponentPrefs.
 */
package prefs2;

import kotlin.jvm.functions.Function0;

public final class ComponentPrefsFactory implements Function0 {
    public ComponentPrefsFactory() {
    }

    @Override
    public final Object invoke() {
        return ComponentPrefs.newInstance();
    }
}
