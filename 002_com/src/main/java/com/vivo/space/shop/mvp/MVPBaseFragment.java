/*
 * Fragment base that creates a presenter in onCreateView, attaches itself to it, and detaches it
 * in onDestroy. updateStatusView switches between the content view and a shared SmartLoadView
 * according to a LoadState, and ignores every state after SUCCESS. A FAILED state installs a retry
 * listener that shows LOADING and then runs onRetry2, which subclasses override to reload.
 */
package com.vivo.space.shop.mvp;

import com.vivo.space.lib.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.component.BaseFragment;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import handler.ErrorHandler;

/**
 * 弃用MVPBaseFragment
 */
@Deprecated
public abstract class MVPBaseFragment<P extends ClassifyPresenter2> extends BaseFragment implements contract.BaseView {
    /** 业务presenter */
    public P presenter;
    /** 内容视图对象 */
    protected View contentView;
    /** 统一加载状态页 */
    protected SmartLoadView statusView;

    /**
     * Retry shows the loading state first, then posts onRetry2 to the status view so the reload
     * starts on a later pass of the UI thread rather than inside the click callback.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            updateStatusView(LoadState.LOADING);
            statusView.post(new Runnable() {
                @Override
                public void run() {
                    onRetry2();
                }
            });

        }
    };

    /**
     * 数据已经加载完成
     */
    protected boolean dataLoaded = false;

    public void updateStatusView(LoadState state) {
        AppLogger.debug("MVPBaseFragment",
                "updateStatusView state = " + state + " errorTips = null");
        // Does nothing until the subclass has assigned both views.
        if (contentView == null || statusView == null) {
            return;
        }

        // 数据已经加载完成之后，不再处理页面展示
        if (dataLoaded) {
            return;
        }

        // Every handled state except SUCCESS hides the content, and SUCCESS also sets dataLoaded;
        // for example, SUCCESS followed by FAILED keeps the content visible because FAILED returns
        // early above.
        switch (state) {
            case LOADING:
                contentView.setVisibility(View.GONE);
                break;
            case EMPTY:
                contentView.setVisibility(View.GONE);
                // The empty state always shows the no-server-data text and removes any retry
                // listener, so tapping the empty page does not reload.
                if (TextUtils.isEmpty(null)) {
                    statusView.setEmptyText(R.string.space_lib_no_server_data);
                } else {
                    statusView.setEmptyText((String) null);
                }
                statusView.setRetryListener(null);
                break;
            case FAILED:
                ErrorHandler.handle(new FailedStateTask(this));
                contentView.setVisibility(View.GONE);
                statusView.setRetryListener(retryClickListener);
                break;
            case SUCCESS:
                dataLoaded = true;
                contentView.setVisibility(View.VISIBLE);
                break;
            // Other states are logged and never reach setLoadState.
            default:
                AppLogger.warn("MVPBaseFragment", "I don't need this state " + state);
                return;
        }

        statusView.setLoadState(state);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The presenter exists and is attached before the parent builds the view.
        presenter = createPresenter();
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @NonNull
    public abstract P createPresenter();

    protected void onRetry2() {

    }
}
