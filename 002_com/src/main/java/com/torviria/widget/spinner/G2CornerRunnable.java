/*
 * Defers corner rounding of a view: the view and radius are captured at construction and passed to
 * G2CornerUtil when the runnable runs.
 */
package com.torviria.widget.spinner;

import android.view.View;

import com.torviria.core.utils.G2CornerUtil;

final class G2CornerRunnable implements Runnable {
    final View view;
    final float cornerRadius;

    G2CornerRunnable(View view, float cornerRadius) {
        this.view = view;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void run() {
        G2CornerUtil.setViewG2Corner(this.view, this.cornerRadius);
    }
}
