package com.vivo.space.service;

import androidx.annotation.NonNull;

import com.vivo.space.service.utils.OpenIdChecker;

import customservice.CheckableItem;

import app.service2.AssetsResponse;
import app.service2.UserProfileResponse;

import app.home.uibean.StoreInfoUIBean;

/**
     * Internal zipper class that combines {@link AssetsResponse} and {@link UserProfileResponse}
     * into a {@link CheckableItem}.
     */
    final class HeaderZipper implements io.reactivex.functions.BiFunction {
        /**
         * Returns an item with no store unless both responses and both of their data parts are
         * non-null, since zip does not accept null. enabled=false and checked=false mark a header
         * built from network data.
         */
        @Override
        public Object apply(@NonNull Object assets, @NonNull Object userInfo) {
            AssetsResponse assetsResponse = (AssetsResponse) assets;
            UserProfileResponse userProfileResponse = (UserProfileResponse) userInfo;
            CheckableItem item = new CheckableItem(null);
            if (assetsResponse != null && userInfo != null) {
                AssetsResponse.AssetsData onlineData = assetsResponse.getData();
                UserProfileResponse.Data profileData = userProfileResponse.getData();
                if (onlineData != null && profileData != null) {
                    StoreInfoUIBean store = OpenIdChecker.buildStoreInfo(onlineData, profileData);
                    store.setEnabled(false);
                    item = new CheckableItem(store);
                    item.setChecked(false);
                }
            }
            return item;
        }
    }
