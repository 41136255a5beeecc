/*
 * Runnable that asks the fragment's web view to lay itself out again.
 */
package com.vivo.space.web;

final class RequestLayoutTask implements Runnable {
    final WebFragment fragment;

    RequestLayoutTask(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.webView.requestLayout();
    }
}
