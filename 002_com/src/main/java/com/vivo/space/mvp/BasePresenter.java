package com.vivo.space.mvp;

/**
 * @Desc MVP Presenter基类- 包含View的引用
 */
@Deprecated
public class BasePresenter<V> {
    /**
     * Set in MVPBaseFragment.onCreateView and cleared in its onDestroy.
     */
    public MVPBaseFragment view;
}
