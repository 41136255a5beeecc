/*
 * Runs on the UI thread and passes the captured string to WebFragment.applyStatusBarColor for the
 * owner's fragment.
 */
package com.vivo.space.web;

final class UrlLoadTask implements Runnable {
    final UiThreadUrlCallback owner;
    final String url;

    UrlLoadTask(UiThreadUrlCallback owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        WebFragment.applyStatusBarColor(this.owner.fragment, this.url);
    }
}
