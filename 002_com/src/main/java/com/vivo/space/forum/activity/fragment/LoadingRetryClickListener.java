package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

public final class LoadingRetryClickListener implements View.OnClickListener {
    private final MultiFeedsFragment fragment;
    private final SmartLoadView loadView;

    public LoadingRetryClickListener(MultiFeedsFragment multiFeedsFragment, SmartLoadView smartLoadView) {
        this.fragment = multiFeedsFragment;
        this.loadView = smartLoadView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoadState state;
        // Requests the page again (not as a refresh), then puts the load view into LOADING. The
        // clicked view is not used.
        fragment.preloadNetData(false);
        state = LoadState.LOADING;
        loadView.setLoadState(state);
    }
}
