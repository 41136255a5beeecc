/*
 * Parses the classify-tab response through the base converter, then marks whether the tab data
 * changed since the last response. handleResult stores the re-serialized JSON in the shop
 * preferences and compares it with the copy stored before. fromCache restores nothing.
 */
package com.vivo.space.shop.classify.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;

import app.space.ui.ShopPreferences;

public final class ClassifyTabResponseConverter extends ShopBaseResponseConverter<ClassifyTabServerBean> {

    public ClassifyTabResponseConverter(Gson gson, TypeAdapter<ClassifyTabServerBean> adapter) {
        super(gson, adapter);
    }

    @Override
    public ClassifyTabServerBean fromCache(String response) {
        // Always null; the base convert discards this return value anyway.
        return null;
    }

    @Override
    public void handleResult(ClassifyTabServerBean serverBean, String cacheJsonStr) {
        LogUtils.d("ClassifyTabListConvert", "handleResult（） serverBean=" + serverBean);
        if (serverBean == null) {
            return;
        }
        if (serverBean.getData() == null) {
            return;
        }
        // With an empty string the preference is left alone and mHaveUpdate keeps its default of
        // true.
        if (!TextUtils.isEmpty(cacheJsonStr)) {
            List<ClassifyTabServerBean.NavigateTreeBean> navigateTreeBeanList = serverBean.getData().getNavigateTreeList();
            // An empty or missing tree returns before anything is written, so the older stored
            // JSON stays for the next comparison.
            if (navigateTreeBeanList == null || navigateTreeBeanList.isEmpty()) {
                return;
            }
            // 首先比较本地是否有缓存
            BaseMmkv preferences = ShopPreferences.getInstance();
            String shopTabRelationDataOld = preferences.getString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA_NEW", "");
            // 需要再缓存一份新数据
            preferences.putString("com.vivo.space.spkey.CLASSIFY_TAB_LIST_DATA_NEW", cacheJsonStr);
            // On the first run nothing is stored, and that always counts as an update.
            if (TextUtils.isEmpty(shopTabRelationDataOld)) {
                serverBean.setHaveUpdate(true);
            } else {
                // Only the two strings' hash codes are compared. An unchanged response gives equal
                // hashes and sets false.
                serverBean.setHaveUpdate(cacheJsonStr.hashCode() != shopTabRelationDataOld.hashCode());
            }
        }
    }
}
