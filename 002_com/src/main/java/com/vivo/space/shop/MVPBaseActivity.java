/*
 * Binds a presenter to its activity: onCreate builds the presenter through the subclass and points
 * its hostActivity back at this activity, and onDestroy clears that back reference again.
 */
package com.vivo.space.shop;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vivo.space.component.NoticeBaseActivity;

@Deprecated
public abstract class MVPBaseActivity<P extends BasePresenter> extends NoticeBaseActivity {
    public MVPBaseActivity activity;
    public P presenter;

    /**
     * Called once in onCreate after super.onCreate; it must not return null, because the result is
     * dereferenced on the very next step.
     */
    @NonNull
    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // 创建Presenter对象
        presenter = createPresenter();
        presenter.hostActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除presenter和activity的绑定
        if (presenter != null && presenter.hostActivity != null)
            presenter.hostActivity = null;
    }
}
