/*
 * Turns an upgrade response JSON string into a list of NorbeNorInfo entries, one per element of
 * the "value" array, each built from its downloadURL, size and packageName. Empty input, a false
 * "result" flag or a missing "value" array yield null. A JSONException partway through returns
 * whatever the list held by then.
 */
package norbenor;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.JsonParserUtil;
import com.vivo.space.component.norbenor.NorbeNorInfo;
import com.vivo.space.lib.utils.LogUtils;

import app.json.DataParser;
import logging.MessageLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级信息解析
 */
public final class AppInfoParser extends DataParser {

    @Override
    public final Object parseData(String data) {
        // 判空
        boolean empty = TextUtils.isEmpty(data);
        // Stays null unless "result" is true and "value" is present, so those cases return null
        // rather than an empty list.
        ArrayList data2 = null;
        if (empty) {
            LogUtils.error("AppInfoParser", "AppInfoParser data is null");
            return null;
        }
        MessageLogger.logMessage("data: ", data, "AppInfoParser");
        try {
            // 解析
            JSONObject jsonObject = new JSONObject(data);
            if (JsonParserUtil.getBoolean("result", jsonObject)) {
                JSONArray jsonArray = JsonParserUtil.getJSONArray("value", jsonObject);
                if (jsonArray != null) {
                    int count = jsonArray.length();
                    data2 = new ArrayList();
                    for(int index = 0; index < count; ++index) {
                        JSONObject child = jsonArray.getJSONObject(index);
                        // getString throws when a key is missing, which ends the loop; entries
                        // already added are kept and returned.
                        String pkgName = child.getString("packageName");
                        String url = child.getString("downloadURL");
                        // getDouble keeps a fractional size, so 12.7 stays 12.7 before narrowing
                        // to float.
                        float size = (float)child.getDouble("size");
                        NorbeNorInfo apkinfo = new NorbeNorInfo(url, size, pkgName);
                        data2.add(apkinfo);
                    }
                }
            }
        } catch (JSONException exception) {
            LogUtils.errorWithThrowable("AppInfoParser", "ex=", exception);
        }
        return data2;
    }
}
