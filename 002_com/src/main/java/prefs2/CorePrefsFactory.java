/*
 * Supplies the shared lazy value; each invoke returns a fresh CorePrefs.
 */
package prefs2;

import kotlin.jvm.functions.Function0;

public final class CorePrefsFactory implements Function0 {
    public CorePrefsFactory() {
    }

    @Override
    public final Object invoke() {
        return CorePrefs.newInstance();
    }
}
