/*
 * RxJava observer that merges a topic result into the home page list held by the fragment of
 * HomePagePresenter. onSubscribe registers the subscription with the presenter's composite
 * disposable, while onComplete and onError only log. onNext checks the item, then either replaces
 * the adapter's last entry or appends the item, and redraws that position. Any exception in the
 * list update is logged instead of escaping the stream.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.jsonparser.data.gsonbean.VpickTabRecommendItem;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class TopicDataObserver implements Observer<Object> {
    final HomePagePresenter presenter;

    TopicDataObserver(HomePagePresenter homePagePresenter) {
        this.presenter = homePagePresenter;
    }

    @Override // io.reactivex.Observer
    public final void onComplete() {
        LogUtils.debug("HomePagePresenter", "topic request complete");
    }

    @Override // io.reactivex.Observer
    public final void onError(Throwable th) {
        LogUtils.errorWithThrowable("HomePagePresenter", "topic request error", th);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object o) {
        LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData onNext");
        HomePagePresenter homePagePresenter = this.presenter;
        // Drops the result unless the presenter still has an activity and a recommend list; the
        // emitted value is never stored.
        if (HomePagePresenter.getActivity(homePagePresenter) == null) {
            return;
        }
        if (HomePagePresenter.getRecommendList(homePagePresenter) == null) {
            return;
        }
        // Only VpickTabRecommendItem values are handled; anything else emitted on this Object
        // stream is ignored.
        if (!(o instanceof VpickTabRecommendItem)) {
            return;
        }
        VpickTabRecommendItem item = (VpickTabRecommendItem) o;
        // An item whose mix content list ArouterLogger.isListEmpty reports as empty is skipped, so
        // no empty topic row is added.
        if (ArouterLogger.isListEmpty(item.getMixContentList())) {
            LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData but mixContentList is null");
            return;
        }
        item.setForceRefresh(true);
        try {
            LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData and refresh list");
            // The update needs both an adapter and its item list; without either, nothing changes
            // and no redraw is requested.
            if (((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter() != null && ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems() != null) {
                // Last index of the data list. For an empty list this is -1, so there is no last
                // entry and the topic is appended.
                int size = ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems().size() - 1;
                Object obj = size >= 0 ? ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems().get(size) : null;
                // A topic item already at the end is replaced in place, and the new item inherits
                // its column count. For example, with 5 items whose index 4 is a
                // VpickTabRecommendItem, the new item is set at index 4 and index 4 is redrawn.
                if (obj instanceof VpickTabRecommendItem) {
                    item.setColumnCnt(((VpickTabRecommendItem) obj).getColumnCnt());
                    LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData and setData");
                    ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems().set(size, item);
                } else {
                    // Any other kind of last entry means the topic goes after it as a new entry.
                    LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData and addData");
                    ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems().add(item);
                }
                // The position is looked up again because it differs between the replace branch
                // and the append branch.
                int indexOf = ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().getItems().indexOf(item);
                LogUtils.debug("HomePagePresenter", "loadRecommendPageData queryTopicData and refresh list index = " + indexOf);
                ((HomePageFragment) HomePagePresenter.getFragment(homePagePresenter)).getAdapter().notifyItemChanged(indexOf);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("HomePagePresenter", "loadRecommendPageData queryTopicData and refresh list error", e);
        }
    }

    @Override // io.reactivex.Observer
    public final void onSubscribe(Disposable disposable) {
        HomePagePresenter homePagePresenter = this.presenter;
        if (HomePagePresenter.getCompositeDisposable(homePagePresenter) != null && !HomePagePresenter.getCompositeDisposable(homePagePresenter).isDisposed()) {
            HomePagePresenter.getCompositeDisposable(homePagePresenter).add(disposable);
        }
    }
}
