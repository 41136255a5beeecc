/*
 * Receives the result of the cached tab-list load as an RxJava Observer and writes it into the
 * view model's tab-list LiveData. It then reports the outcome to an optional callback. A wrapper
 * that has page tabs is shown and marks the cache as shown. A null or tab-less wrapper, or an
 * error, posts null and leaves the cache unmarked.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.fenlalin.callcheck.CallCheckDispatchCallback;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.data.TabItemWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class CacheTabListSubscriber implements Observer {
    final ClassifyViewModel viewModel;
    final CallCheckDispatchCallback callback;

    CacheTabListSubscriber(ClassifyViewModel viewModel, CallCheckDispatchCallback callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public final void onComplete() {
        LogUtils.debug("ClassifyViewModel", "loadCacheTabList() onComplete");
    }

    public final void onError(Throwable e) {
        LogUtils.error("ClassifyViewModel", "loadCacheTabList() onError=", e);
        // An error is handled like an empty cache: observers receive null, and the callback is
        // still invoked with null, so it fires on the failure path as well as the success path.
        ClassifyViewModel.getTabListData(viewModel).postValue(null);
        CallCheckDispatchCallback callback = this.callback;
        if (callback != null) {
            callback.invoke(null);
        }
    }

    public final void onNext(Object obj) {
        TabItemWrapper wrapper = (TabItemWrapper) obj;
        LogUtils.debug("ClassifyViewModel", "loadCacheTabList() onNext wrapper=" + wrapper);
        ClassifyViewModel viewModel = this.viewModel;
        if (wrapper == null || !wrapper.hasPageTabs()) {
            // postValue may be called from any thread and delivers later on the main thread,
            // whereas setValue below delivers at once and must itself run on the main thread.
            ClassifyViewModel.getTabListData(viewModel).postValue(null);
            ClassifyViewModel.setCacheShown(viewModel, false);
        } else {
            // The wrapper is unlocked before it is published, so observers never see it locked.
            wrapper.setTabLocked(false);
            ClassifyViewModel.getTabListData(viewModel).setValue(wrapper);
            LogUtils.debug("ClassifyViewModel", "loadCacheTabList() onNext after setValue");
            ClassifyViewModel.setCacheShown(viewModel, true);
        }
        // The callback gets whatever wrapper arrived, null included, whichever branch ran.
        CallCheckDispatchCallback callback = this.callback;
        if (callback != null) {
            callback.invoke(wrapper);
        }
    }

    public final void onSubscribe(Disposable disposable) {
        LogUtils.debug("ClassifyViewModel", "loadCacheTabList() onSubscribe");
        ClassifyViewModel viewModel = this.viewModel;
        // Once the container has been disposed, the subscription is not added to it and is
        // disposed here instead.
        if (!ClassifyViewModel.getDisposables(viewModel).isDisposed()) {
            ClassifyViewModel.getDisposables(viewModel).add(disposable);
        } else {
            disposable.dispose();
        }
    }
}
