/*
 * Loads cached card exposure info, stored as JSON in CachePreferences under the cluster export
 * info key, and returns it as a map of strings. If the stored text is empty, or parsing throws any
 * exception, the problem is logged and a new empty LinkedHashMap is returned instead.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class ClusterExposeInfoProvider implements Function0 {
    @Override
    public Object invoke() {
        LinkedHashMap exportMap = null;
        String cardExportInfoData = CachePreferences.getInstance().getString("com.vivo.space.spkey.CLUSTER_EXPORT_INFO", "");
        if (!TextUtils.isEmpty(cardExportInfoData)) {
            try {
                // Gson builds whatever type getType returns here, and the result is cast to a
                // LinkedHashMap, which keeps entries in the order they were parsed.
                Type type = new ClusterInfoUtils$cardExposeInfoToMap$1().getType();
                exportMap = (LinkedHashMap<String, String>) new Gson().fromJson(cardExportInfoData, type);
            } catch (Exception e) {
                LogUtils.e("ClusterInfoUtils", "曝光初始化失败");
                exportMap = new LinkedHashMap<>();
            }
        } else {
            LogUtils.e("ClusterInfoUtils", "曝光初始化为空");
            exportMap = new LinkedHashMap<>();
        }
        return exportMap;
    }
}
