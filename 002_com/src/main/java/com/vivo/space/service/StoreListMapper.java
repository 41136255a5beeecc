/*
 * Maps the order-home response to an OrderListUIBean by passing its data to
 * OpenIdChecker.buildOrderList with both flags false.
 */
package com.vivo.space.service;

import com.vivo.space.service.utils.OpenIdChecker;

import app.service2.OrderHomeResponse;

import app.home.uibean.OrderListUIBean;

/**
     * Internal mapper class that converts {@link OrderHomeResponse} to {@link OrderListUIBean}.
     */
    final class StoreListMapper implements io.reactivex.functions.Function {
        @Override
        public Object apply(Object o) {
            OrderHomeResponse response = (OrderHomeResponse) o;
            if (response != null) {
                return OpenIdChecker.buildOrderList(response.getData(), false, false);
            }
            // A null response yields null rather than an empty bean.
            return null;
        }
    }
