/*
 * RxJava observer for the limit-scale group query. Each emitted RecLimitScaleGroupItem, including
 * null, goes to updateLimitScaleItem, and an error triggers triggerRefreshPositions on the
 * presenter. The subscription joins the presenter's composite disposable when that composite is
 * open.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.jsonparser.data.RecLimitScaleGroupItem;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class HomePageSubscriber implements Observer {
    final HomePagePresenter presenter;

    HomePageSubscriber(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        LogUtils.debug("HomePagePresenter", "onComplete");
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable e) {
        LogUtils.debug("HomePagePresenter", "onError: " + e.getMessage());
        // Errors still drive the presenter's position refresh, which then runs without new data.
        HomePagePresenter.triggerRefreshPositions(this.presenter);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object obj) {
        // Emissions of any other type throw ClassCastException here.
        RecLimitScaleGroupItem recLimitScaleGroupItem = (RecLimitScaleGroupItem) obj;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("HomePagePresenter", new StringBuilder("onNext: "), recLimitScaleGroupItem == null);
        HomePagePresenter.updateLimitScaleItem(this.presenter, recLimitScaleGroupItem);
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable d) {
        LogUtils.debug("HomePagePresenter", "onSubscribe");
        HomePagePresenter homePagePresenter = this.presenter;
        // A null or disposed composite leaves the subscription untracked, so disposing the
        // presenter will not cancel it.
        if (HomePagePresenter.getCompositeDisposable(homePagePresenter) != null && !HomePagePresenter.getCompositeDisposable(homePagePresenter).isDisposed()) {
            HomePagePresenter.getCompositeDisposable(homePagePresenter).add(d);
        }
    }
}
