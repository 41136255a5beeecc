/*
 * Turns the configuration reply into a list of ModuleConfig objects, one for each usable element
 * of the data array. Each element's pstatus and cstatus flags decide its path: it is taken as
 * parsed, merged with the config already held by b_2.c(), or reduced to an id-only ModuleConfig
 * marked with c(true). A missing or empty data array returns null and records state 3 under the
 * key given to the constructor.
 */
package app.config3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.config.ModuleConfig;
import com.vivo.vcodeimpl.config.b_2;
import com.vivo.vcodeimpl.config.d_2;

import java.util.ArrayList;
import java.util.List;

import netrequest.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析服务器返回的配置列表
 */
public final class ConfigResponseParser implements ResponseParser {

    private static final String TAG = RuleUtil.genTag("ConfigResponseParser");
    /**
     * This is the key for RequestStateManager; ConfigHttpRequest passes the module id here.
     */
    private final String url;

    /**
     * 构造解析器。
     *
     * @param url 无配置数据时用于记录状态的标识
     */
    public ConfigResponseParser(String url) {
        this.url = url;
    }

    @Override
    public Object parse(@NonNull JSONObject jsonObj) {
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.i(TAG, "config response = " + jsonObj.toString());
        }
        List<ModuleConfig> moduleConfigs = null;
        JSONArray jsonArray = jsonObj.optJSONArray("data");
        // Once data has any element, a non-null list is returned. It can still be empty, for
        // example when every element is skipped for lacking a mid.
        if (jsonArray != null && jsonArray.length() != 0) {
            moduleConfigs = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject moduleJson = jsonArray.optJSONObject(i);
                if (moduleJson != null) {
                    String mPstatus = moduleJson.optString("pstatus");
                    String mCstatus = moduleJson.optString("cstatus");
                    // Only the exact string "1" counts as set. optString returns an empty string
                    // for a missing field, so a missing flag counts as unset.
                    boolean isUpdateModuleConfig = "1".equals(mPstatus);
                    boolean isUpdateMEventsConfig = "1".equals(mCstatus);
                    if (isUpdateModuleConfig || isUpdateMEventsConfig) {
                        ModuleConfig moduleConfig = d_2.b(moduleJson, false);
                        // When d_2.b yields null, the element falls back to an id-only config,
                        // like an element with neither flag set; if it has no mid, it is dropped.
                        if (moduleConfig == null) {
                            String mid = moduleJson.optString("mid");
                            if (!TextUtils.isEmpty(mid)) {
                                moduleConfig = new ModuleConfig(mid);
                                moduleConfig.c(true);
                                moduleConfigs.add(moduleConfig);
                            }
                        } else {
                            // With both flags set, the parsed config is used as is. With one flag
                            // set, it takes a value from the held config with the same id: old.a()
                            // when pstatus is 1, or old.b() when cstatus is 1.
                            if (isUpdateModuleConfig && isUpdateMEventsConfig) {
                                moduleConfigs.add(moduleConfig);
                            } else {
                                ModuleConfig old = b_2.c().e(moduleConfig.c());
                                // If no config is held for that id, the parsed config is added
                                // unchanged.
                                if (old != null) {
                                    if (isUpdateModuleConfig) {
                                        LogUtil.d(TAG, "update module config " + old.c());
                                        moduleConfig.a(old.a());
                                        moduleConfig.b(old.a() == null);
                                    } else {
                                        LogUtil.d(TAG, "update events config " + old.c());
                                        moduleConfig.a(old.b());
                                    }
                                }
                                moduleConfigs.add(moduleConfig);
                            }
                        }
                    } else {
                        // With neither flag set, only the mid is kept, in a new ModuleConfig
                        // marked with c(true).
                        String mid = moduleJson.optString("mid");
                        if (!TextUtils.isEmpty(mid)) {
                            ModuleConfig moduleConfig = new ModuleConfig(mid);
                            moduleConfig.c(true);
                            moduleConfigs.add(moduleConfig);
                        }
                    }
                }
            }
        } else {
            // 无配置数据时记录状态
            requeststate.RequestStateManager.getInstance().setState(url, 3);
        }
        // Callers get null, not an empty list, when data is absent or empty.
        return moduleConfigs;
    }
}
