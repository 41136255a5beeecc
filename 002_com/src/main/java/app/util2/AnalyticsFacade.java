/*
 * Static pass-through to one shared analytics object of class a_2. The static initializer calls
 * its a() once when the class loads, and each static method hands its arguments to one of that
 * object's methods. The lazily built singleton from getInstance holds no state, and the static
 * methods do not need it.
 */
package app.util2;

import android.content.Context;

import share.ShareConfig;

import java.util.Properties;

public final class AnalyticsFacade {
    private static com.tencent.cloud.huiyansdkface.analytics.a_2 analytics = new com.tencent.cloud.huiyansdkface.analytics.a_2();
    private static volatile AnalyticsFacade instance;

    static {
        analytics.a();
    }

    private AnalyticsFacade() {
    }

    /**
     * Uses double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static AnalyticsFacade getInstance() {
        if (instance == null) {
            synchronized (AnalyticsFacade.class) {
                if (instance == null) {
                    instance = new AnalyticsFacade();
                }
            }
        }

        return instance;
    }

    public static void init(Context context, ShareConfig config) {
        analytics.b(context, config);
    }

    public static void recordEvent(Context context, String category, String event, Properties prop) {
        analytics.c(context, category, event, prop);
    }

    public static void recordPage(Context context, String page, String event, Properties prop) {
        analytics.d(context, page, event, prop);
    }

    public static void setLogEnabled(boolean isOpen) {
        analytics.e(isOpen);
    }

    public static void setChannel(String channel) {
        analytics.f(channel);
    }
}
