/*
 * Base activity that pairs a presenter with this view and switches between the content view and a
 * shared load view. onCreate builds the presenter through createPresenter and points the
 * presenter's view at this activity; onDestroy detaches and releases it. Subclasses must assign
 * contentView and loadView before showLoadState has any effect. The first SUCCESS latches the
 * page, so every later state is ignored.
 */
package com.vivo.space.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.animation.k_2;

import com.vivo.space.core.NoticeBaseActivity;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;
import mvpview.MVPView;

@Deprecated
public abstract class MVPBaseActivity<P extends BasePresenter> extends NoticeBaseActivity implements MVPView {
    protected LoadView loadView;
    protected ViewGroup contentView;
    protected P presenter;
    /**
     * Set by the first SUCCESS; after that showLoadState returns at once, so a later FAILED or
     * LOADING never hides content already shown.
     */
    protected boolean loaded = false;
    public MVPBaseActivity activity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        // Runs after super.onCreate; a null presenter is tolerated here and again in onDestroy.
        this.presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
    }

    @NonNull
    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
            presenter.release();
        }
    }

    protected void onRetry() {
    }

    /**
     * Installed only in the FAILED case. A tap shows LOADING, then posts onRetry so the loading
     * state is applied before the subclass reloads.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadState(LoadState.LOADING);
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    };

    public final void showLoadState(LoadState loadState) {
        if (contentView == null || loadView == null || loaded) {
            return;
        }

        // States with no case set this to false, so the load view is not told about them.
        boolean handle = true;
        switch (loadState) {
            case SUCCESS:
                loaded = true;
                contentView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                contentView.setVisibility(View.GONE);
                break;
            case FAILED:
                contentView.setVisibility(View.GONE);
                loadView.setReloadListener(retryClickListener);
                break;
            case EMPTY:
                contentView.setVisibility(View.GONE);
                String tips = null;
                if (TextUtils.isEmpty(tips)) {
                    loadView.setEmptyIconByResource(2131692217, 2131232842);
                } else {
                    loadView.setEmptyIcon(2131232842, tips);
                }
                // Clears any retry listener left from an earlier FAILED state.
                loadView.setReloadListener(null);
                break;
            default:
                handle = false;
                k_2.c("I don't need this state ", loadState, "MVPBaseActivity");
                break;
        }
        if (handle) {
            loadView.setLoadState(loadState);
        }
    }
}
