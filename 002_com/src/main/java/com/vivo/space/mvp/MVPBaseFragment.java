/*
 * Gives each fragment subclass a presenter that is created when the fragment's view is built and
 * cut loose from the fragment when the fragment is destroyed.
 */
package com.vivo.space.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.component.BaseFragment;

/**
 * @Desc MVP Fragment基类
 */
@Deprecated
public abstract class MVPBaseFragment<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made on every onCreateView, so a recreated view replaces the earlier
        // presenter instead of reusing it.
        presenter = createPresenter();
        presenter.view = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 创建Presenter
     */
    @NonNull
    public abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁view的引用
        if (presenter != null && presenter.view != null) {
            presenter.view = null;
        }
    }
}
