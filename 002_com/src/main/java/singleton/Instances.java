/*
 * Holds one lazily created Instances object, built the first time getInstance loads the holder
 * class; JVM class initialization runs that creation only once, even across threads.
 */
package singleton;

import java.util.LinkedHashSet;

public final class Instances {

    private static final class InstanceHolder {
        private static Instances instance;

        static {
            Instances created = new Instances();
            new LinkedHashSet<>();
            instance = created;
        }
    }

    public static Instances getInstance() {
        return InstanceHolder.instance;
    }
}
