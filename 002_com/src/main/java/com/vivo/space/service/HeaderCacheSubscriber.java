/*
 * Produces the first header item for the service page from preferences rather than from the
 * network. When the flag from a0_2.a() is true, it parses the cached profile and assets JSON and
 * builds a StoreInfoUIBean from them. If the flag is false or either piece is missing, it uses a
 * blank bean instead. The single CheckableItem it emits reaches HeaderDataConsumer through
 * loadHeaderMultiData2.
 */
package com.vivo.space.service;

import com.vivo.push.a0_2;
import com.vivo.space.service.utils.OpenIdChecker;
import com.vivo.space.service.utils.ServiceCommonUtil;
import com.vivo.space.service.utils.ServicePreferences;

import customservice.CheckableItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.service2.AssetsResponse;
import app.service2.UserProfileResponse;

import app.home.uibean.StoreInfoUIBean;

final class HeaderCacheSubscriber implements ObservableOnSubscribe<CheckableItem> {

        final ServiceFragmentViewModel viewModel;

        HeaderCacheSubscriber(ServiceFragmentViewModel viewModel) {
            this.viewModel = viewModel;
        }


        @Override
        public void subscribe(ObservableEmitter<CheckableItem> emitter) {
            boolean readCache = a0_2.a();
            StoreInfoUIBean storeInfo = null;
            if (readCache) {
                int initFlag = ServiceCommonUtil.sInitFlag;
                UserProfileResponse profile = (UserProfileResponse) ServiceCommonUtil.jsonToBean(ServicePreferences.getInstance()
                        .getString("com.vivo.space.service.spkey.space_service_header_info_key", ""), UserProfileResponse.class);
                AssetsResponse assets = (AssetsResponse) ServiceCommonUtil.jsonToBean(ServicePreferences.getInstance()
                        .getString("com.vivo.space.service.spkey.space_service_header_cacptal_key", ""), AssetsResponse.class);
                // Both cached parts are needed; one without the other leaves storeInfo null, which
                // selects the blank bean below.
                if (profile != null && assets != null) {
                    storeInfo = OpenIdChecker.buildStoreInfo(assets.getData(), profile.getData());
                }
                if (storeInfo != null) {
                    // enabled=false marks a header built from real data, as HeaderZipper also
                    // does; the blank fallback below sets true.
                    storeInfo.setEnabled(false);
                }
            }
            if (storeInfo == null) {
                storeInfo = new StoreInfoUIBean();
                storeInfo.setEnabled(true);
            }
            CheckableItem data = new CheckableItem(storeInfo);
            // checked=true marks the item as coming from the cache path; the network path in
            // HeaderZipper sets false.
            data.setChecked(true);
            emitter.onNext(data);
        }
    }
