/*
 * A one-shot layout listener that reads the header container's height on the first global layout
 * pass, discards it, then unregisters itself from the container's tree observer.
 */
package com.vivo.space.web.widget;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 所属的 WebViewContainer **/
    private final WebViewContainer container;

    HeaderLayoutListener(WebViewContainer container) {
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        WebViewContainer.getHeaderContainer(this.container).getHeight();
        this.container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
