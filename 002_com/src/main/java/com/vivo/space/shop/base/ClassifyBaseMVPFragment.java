/*
 * Base fragment that pairs a view with a presenter and switches between a content view and a
 * loading view. The presenter is created in onCreate, attached to this view in onCreateView and
 * detached in onDestroy. Subclasses must assign contentView and loadingView before updateLoadState
 * has any effect. Once SUCCESS is shown, loaded stays true and later state updates are ignored
 * until resetLoaded is called.
 */
package com.vivo.space.shop.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mvpview.ClassifyMvpView;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.mvp.ClassifyBasePresenter;
import com.vivo.space.shop.offline.ClassifyStoreFragment;
import com.vivo.space.shop.widget.ClassifyLoadingView;

public abstract class ClassifyBaseMVPFragment<P extends ClassifyBasePresenter> extends BaseFragment implements ClassifyMvpView {
    public P presenter;
    protected View contentView;
    protected ClassifyLoadingView loadingView;
    protected boolean loaded = false;

    /**
     * The click switches to LOADING first and then runs onRetry later through loadingView.post, so
     * the loading state is already applied before the retry work starts.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateLoadState(LoadState.LOADING, null);
            loadingView.post(new Runnable() {
                @Override
                public void run() {
                    onRetry();
                }
            });
        }
    };

    /**
     * Default retry does nothing, and subclasses override it.
     */
    protected void onRetry() {
    }

    @NonNull
    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }

    public final void resetLoaded() {
        this.loaded = false;
    }

    public final void showLoadState(LoadState state) {
        updateLoadState(state, null);
    }

    protected void updateLoadState(LoadState state, String msg) {
        // Returns silently before the views exist and after a successful load, so a late LOADING
        // or FAILED cannot hide content that is already shown.
        if (this.contentView == null || this.loadingView == null || this.loaded) {
            return;
        }
        // Store fragments get the STORE loading type only while isTypeApplied is false.
        if (!this.loadingView.isTypeApplied() && (this instanceof ClassifyStoreFragment)) {
            this.loadingView.setLoadingType(ClassifyLoadingView.LoadingType.STORE);
        }
        switch (state) {
            case SUCCESS:
                this.loaded = true;
                this.contentView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                break;
            case EMPTY:
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                // EMPTY passes null where FAILED passes retryClickListener, so only a failure
                // wires the retry click.
                this.loadingView.setReloadListener(null);
                break;
            case LOADING:
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                break;
            case FAILED:
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                this.loadingView.setReloadListener(this.retryClickListener);
                break;
            // Any other state returns before updateLoadingState and leaves both views as they
            // were.
            default:
                return;
        }
        this.loadingView.updateLoadingState(state);
    }
}
