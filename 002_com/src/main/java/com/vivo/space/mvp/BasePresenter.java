package com.vivo.space.mvp;

/**
 * @Desc MVP Presenter基类- 包含View的引用
 */
@Deprecated
public class BasePresenter<V> {
    /**
     * Set in MVPBaseFragment.onCreateView or MVPBaseActivity.onCreate, and cleared when that host
     * is destroyed.
     */
    public V view;

    /**
     * Drops the view reference, so a presenter that outlives its screen no longer reaches it.
     */
    public void detachView() {
        view = null;
    }

    /**
     * Called once after detachView when the host activity is destroyed. Presenters that hold
     * requests, timers or listeners stop them here; this base holds none beyond the view.
     */
    public void release() {
    }
}
