/*
 * Activity base that builds its presenter in onCreate, points the presenter's view at this
 * activity, and detaches the presenter in onDestroy when one exists.
 */
package com.vivo.space.shop.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vivo.space.component.NoticeBaseActivity;

/**
 * 弃用MVPBaseActivity
 */
@Deprecated
public abstract class MVPBaseActivity<P extends ClassifyPresenter2> extends NoticeBaseActivity implements contract.BaseView {
    public MVPBaseActivity activity;
    public P presenter;

    @NonNull
    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        activity = this;
        // createPresenter is declared non-null, and the next line relies on that.
        presenter = createPresenter();
        presenter.view = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

}
