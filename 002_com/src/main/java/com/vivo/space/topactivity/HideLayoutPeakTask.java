/*
 * Runnable that quickly closes the hide layout's pull layout if one is set; PullLayout.quickClose
 * itself skips the close while its animating flag is set.
 */
package com.vivo.space.topactivity;

final class HideLayoutPeakTask implements Runnable {

    private final HideLayout hideLayout;

    HideLayoutPeakTask(final HideLayout hideLayout) {
        this.hideLayout = hideLayout;
    }

    @Override
    public void run() {
        if (null != hideLayout.getPullLayout()) {
            ((PullLayout) hideLayout.getPullLayout()).quickClose();
        }
    }
}
