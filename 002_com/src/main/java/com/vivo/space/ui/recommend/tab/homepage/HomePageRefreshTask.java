package com.vivo.space.ui.recommend.tab.homepage;

final class HomePageRefreshTask implements Runnable {
    final HomePagePresenter.RefreshCallback callback;

    HomePageRefreshTask(HomePagePresenter.RefreshCallback refreshCallback) {
        this.callback = refreshCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomePagePresenter.RefreshCallback refreshCallback = this.callback;
        // Calls exposureData only while the presenter still has an activity. The fragment is cast
        // to HomePageFragment.
        if (HomePagePresenter.getActivity(refreshCallback.presenter) != null) {
            ((HomePageFragment) HomePagePresenter.getFragment(refreshCallback.presenter)).exposureData();
        }
    }
}
