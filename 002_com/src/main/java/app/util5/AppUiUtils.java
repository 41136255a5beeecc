/*
 * Small UI helpers built on the application context: resource strings, short toasts, and turning a
 * map into a JSON object string.
 */
package app.util5;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUiUtils {
    public static final String getStringRes(int resId) {
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    public static final void showToast(String msg) {
        Toast.makeText(BaseApplication.getInstance(),msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null for a null or empty map. Keys and values are cast to String. Empty keys are
     * skipped, null values become empty strings, and an entry whose put fails is dropped silently.
     * Example: {a=null, b=x} gives {"a":"","b":"x"}.
     */
    public static String mapToJson(HashMap map) {
        if (map != null && map.size() > 0) {
            JSONObject json = new JSONObject();
            for (Object key : map.keySet()) {
                String str = (String) key;
                if (!TextUtils.isEmpty(str)) {
                    String value = (String) map.get(str);
                    if (value == null) {
                        value = "";
                    }
                    try {
                        json.put(str, value);
                    } catch (JSONException e) {
                    }
                }
            }
            return json.toString();
        }
        return null;
    }

}
