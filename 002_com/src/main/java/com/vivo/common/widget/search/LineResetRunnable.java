/*
 * Snaps a VSearchView's underlines to their expanded ends, line1End for the search line and
 * line2Start for the button line, and redraws. It runs one UI-loop turn after
 * ExpandFinishRunnable.
 */
package com.vivo.common.widget.search;

final class LineResetRunnable implements Runnable {
    LineResetRunnable(ExpandFinishRunnable expandFinishRunnable) {
        this.expandFinishRunnable = expandFinishRunnable;
    }

    final ExpandFinishRunnable expandFinishRunnable;

    @Override
    public final void run() {
        VSearchView searchView = expandFinishRunnable.searchView;
        searchView.line1Current = searchView.line1End;
        searchView = expandFinishRunnable.searchView;
        searchView.line2Current = searchView.line2Start;
        expandFinishRunnable.searchView.invalidate();
    }
}
