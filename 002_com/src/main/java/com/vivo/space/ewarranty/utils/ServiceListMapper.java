/*
 * Pulls the store list out of a response inside a reactive chain.
 */
package com.vivo.space.ewarranty.utils;

import android.text.TextUtils;

import app.util.function.ValueFunction;
import app.data.NearestStoreBean;
import app.data.StoreListResponse;

import java.util.ArrayList;
import java.util.List;

final class ServiceListMapper implements ValueFunction {

    @Override
    public final Object apply(Object obj) {
        StoreListResponse response = (StoreListResponse) obj;
        List<NearestStoreBean> data = response.getData();
        String str = response.getMsg();
        String str2 = response.getCode();

        // A missing list becomes an empty one when the response carries a message or a code, so
        // downstream code sees no stores; when list, message and code are all absent, the result
        // stays null.
        if (data == null && (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2))) {
            data = new ArrayList<NearestStoreBean>();
        }
        return data;
    }

    public ServiceListMapper() {}
}
