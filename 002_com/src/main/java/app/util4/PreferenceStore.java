/*
 * Wraps a named SharedPreferences file kept in device-protected storage and writes string values
 * to it.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public class PreferenceStore {
    public Context context;
    public String name;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public final SharedPreferences getPreferences() {
        Context context;
        context = this.context;
        // Each call moves the named file from the original context's storage into device-protected
        // storage before opening it there, so values written earlier under the original context
        // are carried over.
        context = context.createDeviceProtectedStorageContext();
        context.moveSharedPreferencesFrom(this.context, this.name);

        return context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        // On the main thread apply() writes asynchronously so the thread is not blocked; other
        // threads use commit(), which writes synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
