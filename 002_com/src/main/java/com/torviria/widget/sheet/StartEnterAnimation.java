/*
 * Starts the spring slide and the scrim fade in the same frame. LayoutListener creates both before
 * posting this, and the fade still waits out its 50 ms start delay.
 */
package com.torviria.widget.sheet;

final class StartEnterAnimation implements Runnable {
        final LayoutListener layoutListener;

        StartEnterAnimation(LayoutListener layoutListener) {
            this.layoutListener = layoutListener;
        }

        @Override
        public final void run() {
            LayoutListener runddialog = this.layoutListener;
            runddialog.dialog.springDragHelper.start();
            runddialog.dialog.enterAnimator.start();
        }
    }
