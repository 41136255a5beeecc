package baselib;

import android.graphics.Typeface;

import com.vivo.live.baselibrary.listener.BaseLibCallback;

/**
 * The live base library's settings from its host: the callback that supplies the library's
 * normal and bold typefaces. Without a callback both are null, the views' default typeface.
 */
public final class LibConfigManager {
    private static final LibConfigManager INSTANCE = new LibConfigManager();

    private volatile BaseLibCallback callback;

    private LibConfigManager() {
    }

    public static LibConfigManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(BaseLibCallback callback) {
        this.callback = callback;
    }

    public Typeface getNormalTypeface() {
        BaseLibCallback cb = callback;
        return cb != null ? cb.getNormalTypeface() : null;
    }

    public Typeface getBoldTypeface() {
        BaseLibCallback cb = callback;
        return cb != null ? cb.getBoldTypeface() : null;
    }
}
