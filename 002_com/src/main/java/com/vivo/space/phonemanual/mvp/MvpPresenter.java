package com.vivo.space.phonemanual.mvp;

import mvp.MvpView;

/**
 * Presenter of an MVPBaseActivity. The activity sets itself as view right after creating the
 * presenter, and on destroy detaches the view and then destroys the presenter; a result that
 * arrives after that finds no view and is dropped.
 */
public abstract class MvpPresenter<V extends MvpView> {
    public V view;
    private boolean destroyed;

    /** The view to report to, or null once the screen is gone. */
    public final V getView() {
        return destroyed ? null : view;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    public void detach() {
        view = null;
    }

    public void destroy() {
        destroyed = true;
        view = null;
    }
}
