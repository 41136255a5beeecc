/*
 * Receives the default tab-list load and stores each emitted wrapper, null included, in the view
 * model's default tab-list LiveData; an error stores null. Unlike the cache subscriber, it uses
 * setValue on every path and reports to no callback.
 */
package com.vivo.space.shop.classify;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.data.TabItemWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class DefaultTabListSubscriber implements Observer {
    final ClassifyViewModel viewModel;

    DefaultTabListSubscriber(ClassifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onComplete() {
        LogUtils.debug("ClassifyViewModel", "loadDefaultTabList() onComplete");
    }

    public final void onError(Throwable e) {
        LogUtils.error("ClassifyViewModel", "loadDefaultTabList() onError=", e);
        // setValue must run on the main thread, so this error path needs the stream to deliver
        // there.
        ClassifyViewModel.getDefaultTabListData(viewModel).setValue(null);
    }

    public final void onNext(Object obj) {
        TabItemWrapper wrapper = (TabItemWrapper) obj;
        LogUtils.debug("ClassifyViewModel", "loadDefaultTabList() onNext wrapper=" + wrapper);
        ClassifyViewModel.getDefaultTabListData(viewModel).setValue(wrapper);
    }

    public final void onSubscribe(Disposable disposable) {
        LogUtils.debug("ClassifyViewModel", "loadDefaultTabList() onSubscribe");
        ClassifyViewModel viewModel = this.viewModel;
        // The subscription joins the view model's disposable container and is released with the
        // rest; if the container is already disposed, the new subscription is disposed at once
        // instead of being held.
        if (!ClassifyViewModel.getDisposables(viewModel).isDisposed()) {
            ClassifyViewModel.getDisposables(viewModel).add(disposable);
        } else {
            disposable.dispose();
        }
    }
}
