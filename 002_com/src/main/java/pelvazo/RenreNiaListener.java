/*
 * Callbacks around a config request: start, the request with its source and a weak activity
 * reference, the result, an error, and stop.
 */
package pelvazo;

import android.app.Activity;

import com.vivo.turbo.core.remoteconfig.RemoteConfigManager;

import java.lang.ref.WeakReference;

import web.cache.ResConfig;

public interface RenreNiaListener {

    void onStart();

    void onRequest(RemoteConfigManager.RequestFrom from, WeakReference<Activity> activityWeakReference);

    void onResult(ResConfig config);

    void onError();

    void onStop();
}
