/*
 * Stores SDK settings in one private SharedPreferences file named "speech_sdk", behind a lazily
 * created singleton. init must be called with a Context before any other method, because every
 * getter and setter uses the preferences object that init assigns. The typed getters and setters
 * wrap each access in a catch-all. Before init, or on a type mismatch, they log and return a fixed
 * fallback instead of throwing. Arbitrary objects are stored through Java serialization, encoded
 * as Base64 strings.
 */
package com.vivo.speechsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsUtil {

    private static final String TAG = "SharedPrefsUtil";
    /**
     * Engine ids stored under the engine_type key; getEngineType returns 1 when nothing is stored.
     */
    public static final int ENGINE_IFLY = 0;
    public static final int ENGINE_VIVO = 1;
    public static final int ENGINE_SBC = 2;

    private static final String ENGINE_TYPE = "engine_type";
    /**
     * Renaming any key string here leaves previously saved values unreadable, so the getters
     * return their defaults, for example true for the grammars flag.
     */
    private static final String GRAMMARS_FLUSH = "grammars_flush_20190129";
    private static final String USER_ID = "user_id";
    private static final String HOT_WORD = "hot_word";
    private static final String HOT_WORD_RESULT = "hot_word_result";
    private static final String XUNFEI_INIT_COUNT = "xunfei_init_count";
    private static final String XUNFEI_LAST_INIT_TIME = "xunfei_last_init_time";

    private static volatile SharedPrefsUtil sInstance;
    private SharedPreferences sharedPrefs;

    private SharedPrefsUtil() {
    }

    public static SharedPrefsUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPrefsUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefsUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reverses saveBean2Sp: the string under key is Base64-decoded and then deserialized. A
     * missing key yields "", which decodes to an empty byte array. ObjectInputStream's constructor
     * then fails reading the stream header, so the error is logged and null is returned. The cast
     * to T is unchecked, so a wrong type surfaces as ClassCastException at the caller. Unlike the
     * getters, the lookup and decode sit outside the try, so they need init to have run.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBeanFromSp(String key) {

        String objectVal = sharedPrefs.getString(key, "");
        byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
        Object bean = null;
        ObjectInputStream ois = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ois = new ObjectInputStream(bais);
            bean = ois.readObject();
        } catch (Exception e) {
            LogUtil.e(TAG, "getBeanFromSp", e);
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, "getBeanFromSp", e);
                }
            }
        }
        return (T) bean;
    }

    /**
     * Falls back to 1 both for a missing key and when reading throws, for example before init.
     */
    public int getEngineType() {
        try {
            return sharedPrefs.getInt(ENGINE_TYPE, ENGINE_VIVO);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return ENGINE_VIVO;
    }

    /**
     * The two fallbacks differ: a missing key returns true, but an exception, such as a call
     * before init, returns false.
     */
    public boolean getGrammarsFlush() {
        try {
            return sharedPrefs.getBoolean(GRAMMARS_FLUSH, true);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return false;
    }

    public String getHotWord() {
        try {
            return sharedPrefs.getString(HOT_WORD, "");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    public boolean getHotWordResult() {
        try {
            return sharedPrefs.getBoolean(HOT_WORD_RESULT, false);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return false;
    }

    public String getUserId() {
        try {
            return sharedPrefs.getString(USER_ID, "");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    public int getXunfeiInitCount() {
        try {
            return sharedPrefs.getInt(XUNFEI_INIT_COUNT, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Returns epoch milliseconds as written by setXunfeiLastInitTime, or 0 if the value was never
     * written or cannot be read.
     */
    public long getXunfeiLastInitTime() {
        try {
            return sharedPrefs.getLong(XUNFEI_LAST_INIT_TIME, 0L);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return 0L;
    }

    /**
     * Opens or creates the app-private "speech_sdk" file. If this fails, sharedPrefs keeps its old
     * value, which is null on a first call, so the getters stay on their fallbacks.
     */
    public void init(Context context) {
        try {
            sharedPrefs = context.getSharedPreferences("speech_sdk", Context.MODE_PRIVATE);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * bean and every object it references must be Serializable. Otherwise writeObject throws, the
     * error is logged and nothing is stored. Base64.DEFAULT inserts line breaks, which
     * Base64.decode in getBeanFromSp accepts.
     */
    public <T> void saveBean2Sp(T bean, String key) {

        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(bean);
            byte[] appleByte = baos.toByteArray();
            String personBase64 = Base64.encodeToString(appleByte, Base64.DEFAULT);

            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key, personBase64);
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read right after sees the new value.
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, "saveBean2Sp", e);
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, "saveBean2Sp", e);
                }
            }
        }
    }

    /**
     * Stores any int without checking it against the three engine constants.
     */
    public void setEngineType(int engineType) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(ENGINE_TYPE, engineType);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void setGrammarsFlush(boolean grammarsFlush) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean(GRAMMARS_FLUSH, grammarsFlush);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void setHotWord(String hotWord) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(HOT_WORD, hotWord);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void setHotWordResult(boolean hotWordResult) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean(HOT_WORD_RESULT, hotWordResult);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void setUserId(String userId) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(USER_ID, userId);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void setXunfeiInitCount(int count) {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(XUNFEI_INIT_COUNT, count);
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Records System.currentTimeMillis() at call time, so callers pass no value.
     */
    public void setXunfeiLastInitTime() {
        try {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putLong(XUNFEI_LAST_INIT_TIME, System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
