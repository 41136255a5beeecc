/*
 * Mirrors the system setting user_experience_improve_plan as a cached boolean that is true only
 * when the setting equals 1. The single instance reads the setting once when it is built and,
 * after register is called, refreshes it whenever the setting changes. Callers read the cached
 * value through isEnabled; unregister stops the refreshes.
 */
package app.experience;

public final class UserExperienceObserver {
    private static final java.lang.String TAG = com.vivo.vcodecommon.RuleUtil.genTag("UserEipObserver");
    private final android.content.Context context = com.vivo.vcodeimpl.TrackerConfigImpl.getInstance().getContext();
    private final app.experience.UserExperienceObserver.SettingsObserver observer = new app.experience.UserExperienceObserver.SettingsObserver();
    private final android.content.ContentResolver resolver = context.getContentResolver();
    /**
     * Written by onChange and read by isEnabled without a lock; volatile makes each new value
     * visible to readers on other threads.
     */
    private volatile boolean enabled;
    private boolean registered;

    private final class SettingsObserver extends android.database.ContentObserver {
        SettingsObserver() {
            // With a null handler, onChange runs on the thread that delivers the notification
            // rather than being posted to a Looper.
            super(null);
        }

        @Override
        public final void onChange(boolean selfChange) {
            app.experience.UserExperienceObserver outer = app.experience.UserExperienceObserver.this;
            outer.enabled = app.experience.UserExperienceObserver.queryEnabled(outer);
            com.vivo.vcodecommon.logcat.LogUtil.i(app.experience.UserExperienceObserver.TAG,
                    "onChange:" + outer.enabled);
        }
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        @android.annotation.SuppressLint({ "StaticFieldLeak" })
        private static final app.experience.UserExperienceObserver INSTANCE = new app.experience.UserExperienceObserver();
    }

    public static app.experience.UserExperienceObserver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static boolean queryEnabled(app.experience.UserExperienceObserver observer) {
        // A missing setting reads as 0, so it counts as disabled, as does any value other than 1.
        return android.provider.Settings.System.getInt(observer.context.getContentResolver(),
                "user_experience_improve_plan", 0) == 1;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The flag and the lock prevent double registration; registering does not re-read the setting,
     * which keeps the value read at construction.
     */
    public final synchronized void register() {
        if (!this.registered) {
            android.net.Uri uri = android.provider.Settings.System.getUriFor("user_experience_improve_plan");
            this.context.getContentResolver().registerContentObserver(uri, false, this.observer);
            this.registered = true;
        }
    }

    public final synchronized void unregister() {
        if (this.registered) {
            this.resolver.unregisterContentObserver(this.observer);
            this.registered = false;
        }
    }

    UserExperienceObserver() {
        this.enabled = android.provider.Settings.System.getInt(this.context.getContentResolver(),
                "user_experience_improve_plan", 0) == 1;
    }
}
