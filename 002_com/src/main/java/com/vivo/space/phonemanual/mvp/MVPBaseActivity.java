/*
 * An abstract activity base that creates its presenter in onCreate, points the presenter's view
 * back at itself, and detaches and destroys it in onDestroy. Subclasses assign contentView and
 * smartLoadView, then call showLoadState to switch between the content and the loading view. Once
 * SUCCESS has been shown, later state calls are ignored. In the FAILED state a retry listener
 * shows LOADING and then calls onReload on a later message.
 */
package com.vivo.space.phonemanual.mvp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import mvp.MvpView;

@Deprecated
public abstract class MVPBaseActivity<P extends MvpPresenter> extends NoticeBaseActivity implements MvpView {

    protected View contentView;

    protected SmartLoadView smartLoadView;

    /**
     * Set to true by SUCCESS; nothing shown here resets it, so the load view stops reacting after
     * the first success.
     */
    protected boolean dataLoaded = false;

    protected P presenter;

    protected MVPBaseActivity hostActivity;

    protected void onReload() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void showLoadState(LoadState loadState) {

        // The call does nothing until a subclass has assigned both views.
        if (contentView == null || smartLoadView == null) {
            return;
        }

        if (dataLoaded) {
            return;
        }

        switch (loadState) {
            case EMPTY:
                contentView.setVisibility(View.GONE);
                String loadingNoDataTip = null;
                if (TextUtils.isEmpty(loadingNoDataTip)) {
                    smartLoadView.setEmptyText(R.string.space_lib_no_server_data);
                } else {
                    smartLoadView.setEmptyText(loadingNoDataTip);
                }
                // The empty state offers no retry, so any earlier retry listener is cleared.
                smartLoadView.setRetryClickListener(null);
                break;
            case LOADING:
                contentView.setVisibility(View.GONE);
                break;
            case FAILED:
                contentView.setVisibility(View.GONE);
                smartLoadView.setButtonTexts(R.string.space_lib_msg_server_error, R.string.space_lib_click_reload);
                // Only the failure state wires up a retry.
                smartLoadView.setRetryClickListener(retryClickListener);
                break;
            case SUCCESS:
                dataLoaded = true;
                contentView.setVisibility(View.VISIBLE);
                break;
            default:
                LogUtils.log("MVPBaseActivity", "I don't need this state " + loadState);
                // Unhandled states return here so that setLoadState is never reached for them.
                return;
        }
        smartLoadView.setLoadState(loadState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        // createPresenter runs after super.onCreate, and the view link is set right away, before
        // any subclass code uses the presenter.
        presenter = createPresenter();
        presenter.view = this;
    }

    @NonNull
    public abstract P createPresenter();

    public MVPBaseActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where onCreate failed before the presenter was assigned.
        if (presenter != null) {
            presenter.detach();
            presenter.destroy();
        }
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoadState(LoadState.LOADING);
            // Posting lets the LOADING state apply before onReload runs.
            smartLoadView.post(new Runnable() {

                @Override
                public void run() {
                    onReload();
                }
            });
        }
    };
}
