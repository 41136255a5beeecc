package cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.space.lib.sp.CachePreferences;

/**
 * Reads a screen's cached answer (kept under its key) off the main thread and hands the text to
 * the screen on the main thread ("" when nothing is kept). A cancelled load hands nothing on.
 */
public final class CacheLoadTask implements Runnable {
    /** The screen that asked: the cached text and its key. */
    public interface Callback {
        void onCityDataParsed(String data, String key);
    }

    private final String key;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile boolean prepared;

    public CacheLoadTask(Context context, String key, Callback callback) {
        this.key = key;
        this.callback = callback;
    }

    /** Readies the task for a run (a new run after a cancel). */
    public void prepare() {
        cancelled = false;
        prepared = true;
    }

    public void cancel(boolean mayInterrupt) {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Keeps text as the cached answer under key. */
    public static void save(String key, String text) {
        CachePreferences.getInstance().putString(key, text);
    }

    @Override
    public void run() {
        if (!prepared || cancelled) {
            return;
        }
        final String data = CachePreferences.getInstance().getString(key, "");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    callback.onCityDataParsed(data, key);
                }
            }
        });
    }
}
