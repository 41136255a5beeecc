/*
 * Provides one shared ImSingleton through the holder idiom. SingletonHolder is initialized, and
 * the instance built, on the first getInstance call, and the JVM runs that initializer once.
 */
package log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ImSingleton {
    public static final class SingletonHolder {
        public static ImSingleton INSTANCE;

        static {
            ImSingleton instance = new ImSingleton();
            new ArrayList<>();
            new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
            INSTANCE = instance;
        }
    }

    public static ImSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
