/*
 * Singleton wrapper over one private SharedPreferences file, "ai_model_sp": init stores the file
 * and a single shared Editor, every put or remove goes through that editor and calls apply, and
 * reads go to the preferences directly. init must run before any other call, since both fields
 * start null.
 */
package aimodel2;

import android.content.Context;
import android.content.SharedPreferences;

import app.executor.LazyValue;

/**
 * @Description SharedPreferences算法状态管理
 */
public final class AiModelPrefs {
    /**
     * The anonymous subclass supplies create(), the only place the private constructor is called.
     */
    private static final LazyValue<AiModelPrefs> instance = new LazyValue<AiModelPrefs>() {
        @Override
        protected final AiModelPrefs create() {
            return new AiModelPrefs();
        }
    };
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private AiModelPrefs() {
    }

    public static AiModelPrefs getInstance() {
        return instance.get();
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences("ai_model_sp", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void putLong(String key, long data) {
        editor.putLong(key, data);
        editor.apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putString(String key, String data) {
        editor.putString(key, data);
        editor.apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
}
