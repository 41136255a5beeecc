/*
 * Pairs a fragment with a presenter and switches between a content view and a LoadView.
 * onCreateView builds a new presenter from createPresenter and points its view at this fragment
 * before delegating to BaseFragment; onDestroy detaches it. showLoadState moves contentView and
 * loadView between the content and the loading, empty and failed screens. A retry click on the
 * failed screen returns to LOADING before calling onRetry.
 */
package com.vivo.space.core.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.h_2;

import c8.MvpView;

import com.vivo.space.core.BaseFragment;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;

public abstract class MVPBaseFragment<P extends MvpPresenter> extends BaseFragment
        implements c8.MvpView {

    public P presenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view gets a fresh presenter that replaces
        // the previous one.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.view = this;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected LoadView loadView;
    protected View contentView;

    /**
     * Becomes true on SUCCESS and is never reset here, so after the first success showLoadState
     * ignores every later state.
     */
    protected boolean loaded = false;

    protected void onRetry() {
    }

    @NonNull
    public abstract P createPresenter();

    public void showLoadState(LoadState state) {
        // The subclass must assign contentView and loadView first; until then every call is
        // silently ignored.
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
                loadView.setRetryClickListener(null);
                break;
            }
            case FAILED: {
                contentView.setVisibility(View.GONE);
                // Only the failed screen gets a retry listener; clicking it calls
                // showLoadState(LOADING), which takes effect because loaded is still false.
                loadView.setRetryClickListener(retryListener);
                show = true;
                break;
            }
            default:
                h_2.c("I don't need this state ", state, "MVPBaseFragment");
        }
        // show stays false only in the default branch, so unknown states never reach updateState.
        if (show) {
            loadView.updateState(state);
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoadState(LoadState.LOADING);

            loadView.post(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
