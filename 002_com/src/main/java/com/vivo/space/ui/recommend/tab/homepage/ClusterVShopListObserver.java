package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a reloaded cluster flash-sale list to the home presenter, which rechecks the user cluster
 * when its first product changed; anything else, like a failed parse, counts as empty.
 */
final class ClusterVShopListObserver implements Observer<Object> {
    final HomePagePresenter presenter;

    ClusterVShopListObserver(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        HomePagePresenter homePagePresenter = this.presenter;
        if (HomePagePresenter.getCompositeDisposable(homePagePresenter) != null && !HomePagePresenter.getCompositeDisposable(homePagePresenter).isDisposed()) {
            HomePagePresenter.getCompositeDisposable(homePagePresenter).add(disposable);
        }
    }

    @Override
    public final void onNext(Object o) {
        HomePagePresenter.updateVFlashSaleItem(this.presenter, o instanceof ClusterVFlashSaleItem ? (ClusterVFlashSaleItem) o : null);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtils.errorWithThrowable("HomePagePresenter", "queryClusterVShopList error", th);
    }

    @Override
    public final void onComplete() {
    }
}
