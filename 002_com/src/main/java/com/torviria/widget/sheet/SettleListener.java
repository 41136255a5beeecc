/*
 * When the entry spring ends, tells the behavior the show has finished and, on tablets, moves the
 * hover targets to where the settled sheet's views now sit. It runs whether the spring completed
 * or was cancelled, since the canceled flag is not checked.
 */
package com.torviria.widget.sheet;

import spring.SpringAnimation2;

final class SettleListener implements SpringAnimation2.OnEndListener {
        final LayoutListener layoutListener;

        SettleListener(LayoutListener layoutListener) {
            this.layoutListener = layoutListener;
        }

        @Override
        public final void onSpringEnd(SpringAnimation2 animation, boolean canceled, float position, float velocity) {
            LayoutListener listener = this.layoutListener;
            listener.dialog.getBehavior().onShowFinished();
            BottomSheetDialog2 listenerdialog = listener.dialog;
            if (listenerdialog.isPad) {
                if (listenerdialog.handleBar != null) {
                    listenerdialog.touchHelper.updateTargetPosition(listenerdialog.handleBar);
                }

                listenerdialog.touchHelper.updateAllTargetsPosition();
            }

        }
    }
