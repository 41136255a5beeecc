/*
 * Relays a nearby-store request to NearbyServiceCenterHelper. Each emitted list, and an error
 * passed as null, goes to onNearbyStoresLoaded, and completion starts location. Each subscription
 * is tied to the helper's disposable container.
 */
package com.vivo.space.ewarranty.utils;

import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

final class NearbyServiceObserver implements Observer {
    final NearbyServiceCenterHelper helper;
    NearbyServiceObserver(NearbyServiceCenterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onComplete() {
        this.helper.startLocation();
        LogUtils.debug("NearbyServiceCenterHelper", "queryNearByServiceList() onComplete: ");
    }

    @Override
    public final void onError(Throwable th) {
        StringBuilder sb = new StringBuilder("queryNearByServiceList() onError: ");
        androidx.preference.c_2.d(sb, th, "NearbyServiceCenterHelper");
        this.helper.onNearbyStoresLoaded((List) null);
    }

    @Override
    public final void onNext(Object obj) {
        List list = (List) obj;
        this.helper.onNearbyStoresLoaded(list);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        LogUtils.debug("NearbyServiceCenterHelper", "queryNearByServiceList() onSubscribe: ");
        // If the helper's container is already disposed, the new subscription is cancelled at once
        // so no results reach a torn-down helper; otherwise it is added so that a later dispose
        // stops it.
        if (!NearbyServiceCenterHelper.getDisposables(this.helper).isDisposed()) {
            NearbyServiceCenterHelper.getDisposables(this.helper).add(disposable);
        } else {
            disposable.dispose();
        }
    }
}
