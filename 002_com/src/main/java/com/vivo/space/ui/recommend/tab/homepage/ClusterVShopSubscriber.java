/*
 * RxJava observer for the cluster shop flash-sale query. Each emitted ClusterVFlashSaleItem,
 * including null, is handed to the presenter. The subscription is registered with the presenter's
 * composite disposable so that it is disposed along with it.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class ClusterVShopSubscriber implements Observer {
    final HomePagePresenter presenter;

    ClusterVShopSubscriber(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        LogUtils.debug("HomePagePresenter", "queryClusterVShopList/onComplete");
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable e) {
        LogUtils.debug("HomePagePresenter", "queryClusterVShopList/onError: " + e.getMessage());
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        // The cast expects the stream to emit only ClusterVFlashSaleItem; any other type throws
        // ClassCastException here.
        ClusterVFlashSaleItem clusterVFlashSaleItem = (ClusterVFlashSaleItem) obj;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("HomePagePresenter", new StringBuilder("queryClusterVShopList/onNext: "), clusterVFlashSaleItem == null);
        HomePagePresenter.updateVFlashSaleItem(this.presenter, clusterVFlashSaleItem);
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable d) {
        LogUtils.debug("HomePagePresenter", "queryClusterVShopList/onSubscribe");
        HomePagePresenter homePagePresenter = this.presenter;
        // If the composite is null or already disposed, the subscription is not tracked and runs
        // until the stream ends.
        if (HomePagePresenter.getCompositeDisposable(homePagePresenter) != null && !HomePagePresenter.getCompositeDisposable(homePagePresenter).isDisposed()) {
            HomePagePresenter.getCompositeDisposable(homePagePresenter).add(d);
        }
    }
}
