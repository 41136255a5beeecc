/*
 * Builds the service list for first display from local data on the subscribing thread. It reads
 * the cached server JSON from preferences, falls back to a bundled asset file when that gives no
 * bean, and hands the parsed bean to OpenIdChecker.fillServiceList, which fills a SortedItemList.
 * Any exception inside the try block is logged and the list is still emitted, possibly empty. The
 * emitter is never completed, so each subscription gets exactly one onNext from this code path.
 */
package com.vivo.space.service;

import app.util7.StringUtils2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.utils.OpenIdChecker;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import customservice.SortedItemList;

import app.device.SystemInfoUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.service2.ServiceListServerBean;

import servicecache.ServiceCacheHelper;

import app.util.AppUtils;

final class CacheLoader implements ObservableOnSubscribe<SortedItemList> {
    @Override
    public void subscribe(ObservableEmitter<SortedItemList> emitter){
        AppUtils.getInstance();
        ServiceCacheHelper.clearServiceCache(BaseApplication.getInstance());
        SortedItemList internalItem = new SortedItemList();
        try {
            LogUtils.debug("ServiceFragmentViewModel", "readCache on thread = " + Thread.currentThread()
                    .getName() + "--------  " + emitter);
            // The flag makes this reset run once: the stored list JSON is blanked before the flag
            // is set, so every later call skips the block.
            if (!ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.space_service_clear_cache_new", false)) {
                // one-time reset of the cached service list
                ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.space_service_list_data_key", "");
                ServicePreferences.getInstance().putBoolean("com.vivo.space.service.spkey.space_service_clear_cache_new", true);
            }
            String stringCache = ServicePreferences.getInstance().getString("com.vivo.space.service.spkey.space_service_list_data_key", "");
            // When this parse gives null, the bundled asset data below is used instead.
            ServiceListServerBean serviceListServerBean = (ServiceListServerBean) ServiceCommonUtil.jsonToBean(stringCache, ServiceListServerBean.class);
            if (serviceListServerBean != null) {
                LogUtils.debug("ServiceFragmentViewModel", "readCache and get ServiceListServerBean success");
                // Cached server data is passed with the flag pair (false, true); the asset branch
                // passes (true, false) and MainListMapper passes (false, false).
                OpenIdChecker.fillServiceList(serviceListServerBean, internalItem, false, true);
            } else {
                String localData;
                // Foldable devices read a separate asset file, so the bundled fallback can differ
                // by device type.
                if (SystemInfoUtils.isFoldableDevice()) {
                    AppUtils.getInstance();
                    localData = StringUtils2.readAssetFile(BaseApplication.getInstance(), "serviceLocalDataNex.json");
                } else {
                    AppUtils.getInstance();
                    localData = StringUtils2.readAssetFile(BaseApplication.getInstance(), "serviceLocalData.json");
                }
                serviceListServerBean = (ServiceListServerBean) ServiceCommonUtil.jsonToBean(localData, ServiceListServerBean.class);
                LogUtils.debug("ServiceFragmentViewModel", "readAssets and get ServiceListServerBean success");
                OpenIdChecker.fillServiceList(serviceListServerBean, internalItem, true, false);
            }
        } catch (Exception err) {
            LogUtils.errorWithThrowable("ServiceFragmentViewModel", "loadCacheData error = ", err);
        }
        // This sits outside the try, so a parse failure still delivers the list;
        // loadMainListMultiData2 then marks it loaded and posts it.
        emitter.onNext(internalItem);
    }
}
