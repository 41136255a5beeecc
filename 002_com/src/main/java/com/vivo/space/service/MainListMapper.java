/*
 * Maps the network service-list response to a SortedItemList on the io thread, as the map step of
 * loadMainListData2.
 */
package com.vivo.space.service;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.utils.OpenIdChecker;

import customservice.SortedItemList;

import app.service2.ServiceListServerBean;

/**
     * Internal mapper class that converts {@link ServiceListServerBean} to {@link SortedItemList}.
     */
    final class MainListMapper implements io.reactivex.functions.Function {
        @Override
        public Object apply(Object o) {
            ServiceListServerBean serviceListServerBean = (ServiceListServerBean) o;
            // The list is created before the null check, so a null response still yields an empty
            // list instead of nothing.
            LogUtils.debug("ServiceFragmentViewModel", "loadMainListData() apply and thread = " + Thread.currentThread()); SortedItemList internalItem = new
                    SortedItemList();
            if (serviceListServerBean != null) {
                // The flags (false, false) mark network data, unlike the cache (false, true) and
                // asset (true, false) calls in CacheLoader.
                OpenIdChecker.fillServiceList(serviceListServerBean, internalItem, false, false); } return internalItem; }
    }
