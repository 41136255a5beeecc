/*
 * Runnable that asks the presenter's fragment to run exposureData, but only while the presenter
 * still has an activity.
 */
package com.vivo.space.ui.recommend.tab.homepage;

final class HomePageRefreshTask implements Runnable {
    final HomePagePresenter presenter;

    HomePageRefreshTask(HomePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (HomePagePresenter.getActivity(presenter) != null) {
            ((HomePageFragment) HomePagePresenter.getFragment(presenter)).exposureData();
        }
    }
}
