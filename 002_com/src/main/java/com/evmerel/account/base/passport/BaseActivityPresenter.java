package com.evmerel.account.base.passport;

/**
 * The page a presenter works for: it shows and hides the page's loading dialog, and release
 * frees what the page holds for the presenter when the presenter lets it go.
 */
public interface BaseActivityPresenter {
    void showDefaultLoading();

    void dismissLoadingDialog();

    /** Frees the page's loading dialog. */
    default void release() {
        dismissLoadingDialog();
    }
}
