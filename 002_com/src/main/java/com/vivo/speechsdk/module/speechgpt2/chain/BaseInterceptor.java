/*
 * Base for the chain interceptors. It holds an ability status (pending, started, processing,
 * finished), checks abilities on the start request, converts JSON to maps, and fills objects'
 * fields from maps by reflection. The status order is not enforced: setAbilityStatus accepts any
 * int.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import com.vivo.speechsdk.module.speechgpt2.base.AbsGptInterceptor;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInterceptor extends AbsGptInterceptor<GptRequest> {

    public static final String TAG = "BaseInterceptor";
    public static final String REGEX = " ";
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_PROCESSING = 2;
    public static final int STATUS_FINISHED = 3;

    private int mAbilityStatus = STATUS_PENDING;

    @Override
    protected String getEventName(int event) {
        return GptEvent.getEventName(event);
    }

    /**
     * Reads key_over_sea from the shared mBundle, defaulting to false.
     */
    public boolean isOversea() {
        return mBundle.getBoolean("key_over_sea", false);
    }

    /**
     * Abilities are always checked on the start request; with none, the answer is false.
     */
    public boolean hasAbility(GptRequest request, int code) {
        GptRequest startRequest = request.getStartRequest();
        if (startRequest == null) {
            return false;
        }
        return startRequest.checkAbility(code);
    }

    /**
     * Key order is kept through LinkedHashMap, and nested objects recurse, while a null object
     * yields an empty map. Arrays become arrays of maps, so an array element that is not an object
     * throws JSONException, and the outer catch then skips the whole key.
     */
    public Map<String, Object> jsonToMap(JSONObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = null;
            try {
                value = object.get(key);
                if (value instanceof JSONObject) {
                    map.put(key, jsonToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    JSONArray arr = (JSONArray) value;
                    Map<String, Object>[] objects = new LinkedHashMap[arr.length()];
                    for (int i = 0; i < arr.length(); i++) {
                        objects[i] = jsonToMap(arr.getJSONObject(i));
                    }
                    map.put(key, objects);
                } else {
                    map.put(key, value);
                }
            } catch (JSONException error) {
                continue;
            }
        }
        return map;
    }

    public boolean isRunning() {
        return mAbilityStatus == STATUS_STARTED || mAbilityStatus == STATUS_PROCESSING;
    }

    public void setAbilityStatus(int status) {
        mAbilityStatus = status;
    }

    public int getAbilityStatus() {
        return mAbilityStatus;
    }

    private boolean isTypeCompatible(Class<?> fieldType, Object value) {
        // 允许 null 值，但类型必须匹配
        return value == null || fieldType.isInstance(value);
    }

    /**
     * Walks from the object's class up toward Object and uses the first declared field with this
     * name, private ones included. An incompatible value is silently ignored. When no class
     * declares the field, nothing is set.
     */
    private void setFieldRecursively(Object src, String key, Object value) {
        Class<?> currentClass = src.getClass();
        while (currentClass != null && currentClass != Object.class) {
            try {
                Field field = currentClass.getDeclaredField(key);
                field.setAccessible(true);

                // 类型安全校验
                if (isTypeCompatible(field.getType(), value)) {
                    field.set(src, value);
                }
                return; // 找到字段后立即退出

            } catch (NoSuchFieldException e) {
                // 向上追溯父类
                currentClass = currentClass.getSuperclass();
                if (currentClass == Object.class) {
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Each key is converted to camelCase before the field lookup, for example "pro_id" to "proId".
     */
    public void populate(Object target, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String str = entry.getKey();
            str = toCamelCase(str);
            Object value = entry.getValue();
            setFieldRecursively(target, str, value);
        }
    }

    /**
     * Worked examples: "auto__tts" splits on "_+" into [auto, tts] and gives "autoTts".
     * "inputmode" has no underscore and is returned unchanged. "_abc" splits into ["", abc]; the
     * empty head is skipped and the result is "Abc". Trailing underscores are dropped by split.
     */
    public String toCamelCase(String snakeCaseStr) {
        if (snakeCaseStr == null || snakeCaseStr.isEmpty()) {
            return snakeCaseStr;
        }
        String[] parts = snakeCaseStr.split("_+"); // 处理多个连续下划线

        if (parts.length <= 1) {
            return snakeCaseStr; // 无下划线直接返回原字符串
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty()) {
                continue; // 跳过空片段
            }
            if (i == 0) {
                // 首部直接小写
                result.append(part.toLowerCase());
            } else {
                // 其他部分首字母大写
                if (!part.isEmpty()) {
                    result.append(Character.toUpperCase(part.charAt(0)));
                    if (part.length() > 1) {
                        result.append(part.substring(1).toLowerCase());
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * Holds a request together with its two int arguments.
     */
    public static class GptRequestWrapper {
        public GptRequest mRequest;
        public int mArg1;
        public int mArg2;

        public GptRequestWrapper(GptRequest request, int arg1, int arg2) {
            this.mRequest = request;
            this.mArg1 = arg1;
            this.mArg2 = arg2;
        }
    }
}
