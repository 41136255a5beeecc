package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a reloaded flash-sale (limit-scale) shop list to the home presenter, which refreshes the
 * group in place; anything else, like a failed parse, is taken as an empty list.
 */
final class VShopListObserver implements Observer<Object> {
    final HomePagePresenter presenter;

    VShopListObserver(HomePagePresenter homePagePresenter) {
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
        HomePagePresenter.updateLimitScaleItem(this.presenter, o instanceof RecLimitScaleGroupItem ? (RecLimitScaleGroupItem) o : null);
    }

    @Override
    public final void onError(Throwable th) {
        LogUtils.errorWithThrowable("HomePagePresenter", "queryVShopList error", th);
    }

    @Override
    public final void onComplete() {
    }
}
