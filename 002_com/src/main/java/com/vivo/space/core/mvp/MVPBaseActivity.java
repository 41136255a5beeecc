/*
 * Pairs an activity with a presenter and switches between a content view and a LoadView. onCreate
 * gets the presenter from createPresenter and sets its view to this activity; onDestroy releases
 * it and then detaches it. showLoadState does nothing until a subclass assigns contentView and
 * loadView. A FAILED state offers a retry that goes back to LOADING and then calls onRetry.
 */
package com.vivo.space.core.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.runtime.h_2;

import c8.MvpView;

import com.vivo.space.core.NoticeBaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;

public abstract class MVPBaseActivity<P extends MvpPresenter> extends NoticeBaseActivity
        implements c8.MvpView {

    public MVPBaseActivity activity;

    public P presenter;

    protected LoadView loadView;
    protected View contentView;

    /**
     * Set once SUCCESS is shown; from then on every showLoadState call returns early, so the
     * content cannot be hidden again.
     */
    protected boolean loaded = false;

    /**
     * Hook run after a retry click, once LOADING is showing; it does nothing unless overridden.
     */
    protected void onRetry() {
    }

    @NonNull
    public abstract P createPresenter();

    public final void showLoadState(LoadState state) {
        if (contentView == null || loadView == null || loaded) {
            return;
        }

        boolean show = false;
        switch (state) {
            case SUCCESS: {
                loaded = true;
                contentView.setVisibility(View.VISIBLE);
                show = true;
                break;
            }
            case LOADING: {
                contentView.setVisibility(View.GONE);
                show = true;
                break;
            }
            case EMPTY: {
                contentView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(null)) {
                    loadView.setEmptyTextAndImage(R.string.space_lib_no_server_data, R.drawable.space_lib_load_empty);
                } else {
                    loadView.setEmptyImageAndText(R.drawable.space_lib_load_empty, null);
                }
                show = true;
                // Clearing the listener leaves the empty screen without a retry action.
                loadView.setRetryClickListener(null);
                break;
            }
            case FAILED: {
                contentView.setVisibility(View.GONE);
                loadView.setRetryClickListener(retryListener);
                show = true;
                break;
            }
            default:
                // Other states change no visibility and skip updateState; they are only handed to
                // h_2.c.
                h_2.c("I don't need this state ", state, "MVPBaseActivity");
        }
        if (show) {
            loadView.updateState(state);
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoadState(LoadState.LOADING);

            // Posting defers onRetry to a later pass of the loadView's message queue, after this
            // click handler has returned with LOADING set.
            loadView.post(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
            presenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
