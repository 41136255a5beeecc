/*
 * On each frame of the entry spring, reports the sheet's current top to the behavior and makes the
 * sheet visible if it is still hidden. The sheet may be hidden until the slide begins.
 */
package com.torviria.widget.sheet;

import android.view.View;

import spring.SpringAnimation2;

final class SlideListener implements SpringAnimation2.FlingPositionListener {
        final LayoutListener layoutListener;

        SlideListener(LayoutListener layoutListener) {
            this.layoutListener = layoutListener;
        }

        @Override
        public final void onPositionUpdate(SpringAnimation2 animation, float position, float velocity) {
            LayoutListener listener = this.layoutListener;
            // position starts at the same offset the sheet was translated by. Adding the laid-out
            // top gives the on-screen top, for example 1200 + 800 = 2000 at the first frame.
            listener.dialog.getBehavior().dispatchOnSlide((int) (position + (float) listener.dialog.sheetLayout.getTop()));
            if (listener.dialog.sheetLayout.getVisibility() != View.VISIBLE) {
                listener.dialog.sheetLayout.setVisibility(View.VISIBLE);
                listener.dialog.getBehavior().setSheetVisibility(View.VISIBLE);
            }

        }
    }
