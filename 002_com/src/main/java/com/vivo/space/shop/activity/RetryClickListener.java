/*
 * On click, asks the bill activity's presenter to retry, using the URL and throwable from the
 * failure bean held by the runnable. Nothing happens when there is no presenter.
 */
package com.vivo.space.shop.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final LoadFailRunnable runnable;

    @Override
    public final void onClick(View v) {
        if (this.runnable.activity.billPresenter != null) {
            this.runnable.activity.billPresenter.retryLoad(this.runnable.bean.getUrl(), this.runnable.bean.getThrowable());
        }
    }

    RetryClickListener(LoadFailRunnable loadFailRunnable) {
        this.runnable = loadFailRunnable;
    }
}
