/*
 * Parses tab-list JSON into a VBraviDexServerBean with Gson. When the bean has tab items, the full
 * response replaces the cached copy in preferences. The bean is also flagged as updated when the
 * response differs from the previous cache. An empty response or any exception while parsing or
 * storing makes the result null.
 */
package com.vivo.space.jsonparser.rxparser;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.utils.RecommendPagePreferences;

import net.calranix.ResponseBodyConverter;
import logging.ExceptionLogHelper;
import app.tab.VBraviDexServerBean;

public final class VTabRxConvert extends ResponseBodyConverter {
    @Override
    public final Object parse(String response) {
        VBraviDexServerBean serverBean = null;
        if (!TextUtils.isEmpty(response)) {
            try{
                VBraviDexServerBean parsedBean = GsonProvider.getGson().fromJson(response,
                        new TypeToken<VBraviDexServerBean>() {
                        }.getType());
                // A bean with null tab items is still returned, but it is neither cached nor
                // flagged.
                if (parsedBean != null && parsedBean.getTabItems() != null){
                    BaseMmkv preferences = RecommendPagePreferences.getInstance();
                    // The old cache is read before it is overwritten, so the comparison below uses
                    // the previous response.
                    String lastCache = preferences
                            .getString("com.vivo.space.spkey.RECOMMEND_LIGHT_TABLIST_v2", null);
                    // 存储服务器全量Tab数据
                    preferences.putString("com.vivo.space.spkey.RECOMMEND_LIGHT_TABLIST_v2", response);
                    // 是否有更新
                    if (!TextUtils.isEmpty(lastCache)){
                        // Only hash codes are compared; on the first run, with no earlier cache,
                        // the flag keeps the bean's default value.
                        parsedBean.setHaveUpdate(lastCache.hashCode() != response.hashCode());
                    }
                }
                serverBean = parsedBean;
            }catch (Exception e){
                // After an exception serverBean is still null, so the caller gets null rather than
                // a partly handled bean.
                ExceptionLogHelper.logException(e, new StringBuilder("ex: "), "VTabRxConvert");
            }
        }

        return serverBean;
    }
}
