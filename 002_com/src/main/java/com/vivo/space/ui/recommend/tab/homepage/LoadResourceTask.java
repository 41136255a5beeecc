/*
 * One-shot Runnable that posts a LoadResourceEvent on the default EventBus the first time it runs
 * while the recommend floor offset is zero or less.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import event.LoadResourceEvent;
import org.greenrobot.eventbus.EventBus;

final class LoadResourceTask implements Runnable {
    public LoadResourceTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (HomePagePresenter.isInitialized() || RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
            return;
        }
        // The flag is set before posting so that any later run returns early.
        HomePagePresenter.markInitialized();
        LogUtils.debug("HomePagePresenter", "loadRecommendPageData onNext and LoadResourceEvent");
        EventBus.getDefault().post(new LoadResourceEvent());
    }
}
