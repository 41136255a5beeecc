/*
 * Builds blur parameters for a VToastView from a corner radius and asks VBlurUtils to apply them
 * when run, passing a BlurResultCallback that handles the outcome.
 */
package com.torviria.widget.toast;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;

import app.blur.BlurParams;
import app.blur.Margins;

final class BlurEffectRunnable implements Runnable {
    final int radius;
    final VToastView view;

    BlurEffectRunnable(VToastView vToastView, int i) {
        this.view = vToastView;
        this.radius = i;
    }

    @Override
    public final void run() {
        float f = this.radius;
        Margins corner = new Margins(f);
        BlurParams params = new BlurParams();
        params.setCornerRadii(corner);
        VToastView vToastView = this.view;
        // Corner mode 0 is used when G2CornerUtil accepts the view's measured size and radius,
        // otherwise -1; because VToastView posts this runnable, the size is read when it runs, not
        // when it was created.
        params.setCornerMode(G2CornerUtil.isAlgorithmG2Support(vToastView.getMeasuredWidth(), vToastView.getMeasuredHeight(), f) ? 0 : -1);
        VBlurUtils.setBlurEffect(vToastView, 7, params, true, vToastView.blurEnabled, VGlobalThemeUtils.isApplyGlobalTheme(vToastView.context), false, 0, 0, new BlurResultCallback(this));
    }
}
