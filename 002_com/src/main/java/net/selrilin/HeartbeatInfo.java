/*
 * Holds one heartbeat configuration record and converts it to and from a JSON object with five
 * fixed keys. toJson writes the same keys that parse reads, so its output can be parsed back into
 * an equal set of fields. Failures are logged and reported as an empty string or null rather than
 * thrown.
 */
package net.selrilin;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import log.ImSingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳配置信息
 */
public final class HeartbeatInfo {

    /** 唯一标识id */
    public String identity;

    /** 心跳开始记录的时间点 */
    public long recordTime;

    /** 心跳配置信息修改时间 */
    public long modifyTime;

    /** 配置更新的时间 */
    public long updateTime;

    /** 标识该配置是否稳定，默认为false */
    public boolean stable;

    /**
     * 构建HeartbeatInfo对象
     */
    public HeartbeatInfo(final String identity) {
        this.identity = identity;
    }

    /** 解析json对象时使用 */
    public HeartbeatInfo() {
    }

    /**
     * 将数据转换成Json字符串
     * 
     * @return 返回json字符串
     */
    public final String toJson() {
        // On JSONException the method returns "" rather than null, so callers must treat an empty
        // string as failure.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ID_FLAG", this.identity);
            jsonObject.put("RECORD_TIME_FLAG", this.recordTime);
            jsonObject.put("MODIFY_TIME_FLAG", this.modifyTime);
            jsonObject.put("UPDATE_TIME_FLAG", this.updateTime);
            jsonObject.put("STABLE_FLAG", this.stable);

            String jsonStr = jsonObject.toString();
            return jsonStr;
        } catch (JSONException e) {
            LogUtils.error("NetworkInfoIdentity", "智能心跳配置信息转成Json失败 ex = " + e.getMessage());
            ImSingleton.getInstance();
            return "";
        }
    }

    /**
     * 将配置对象转化成 HeartbeatInfo对象
     *
     * @param configStr json格式化后的配置
     * @return 返回 HeartbeatInfo 对象
     */
    public static HeartbeatInfo parse(final String configStr) {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(configStr)) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(configStr);
            // Each getter throws JSONException when its key is missing or has the wrong type, so
            // the whole parse returns null; for example, "{\"ID_FLAG\":\"x\"}" fails at
            // RECORD_TIME_FLAG.
            String id = jsonObject.getString("ID_FLAG");
            long recordTime = jsonObject.getLong("RECORD_TIME_FLAG");
            long modifyTime = jsonObject.getLong("MODIFY_TIME_FLAG");
            long updateTime = jsonObject.getLong("UPDATE_TIME_FLAG");
            boolean stable = jsonObject.getBoolean("STABLE_FLAG");

            // The object is created only after all five values have been read, so a partly filled
            // instance is never returned.
            HeartbeatInfo bean = new HeartbeatInfo();
            bean.identity = id;
            bean.recordTime = recordTime;
            bean.modifyTime = modifyTime;
            bean.updateTime = updateTime;
            bean.stable = stable;
            return bean;
        } catch (JSONException e) {
            LogUtils.error("NetworkInfoIdentity", "智能心跳格式化对象失败 ex = " + e.getMessage());
            return null;
        }
    }
}
