/*
 * When the blur request reports failure, this callback falls back to a solid RoundColorDrawable in
 * the toast's background color and corner radius; on success it leaves the view as it is.
 */
package com.torviria.widget.toast;

import com.torviria.core.utils.VResUtils;

import app.blur.BooleanCallback;
import shape.RoundColorDrawable;

final class BlurResultCallback implements BooleanCallback {
    final BlurEffectRunnable runnable;

    BlurResultCallback(BlurEffectRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(boolean success) {
        if (!success) {
            int i = this.runnable.view.backgroundColor;
            int i2 = (int) (float) this.runnable.view.cornerRadius;
            VResUtils.dp2Px(1);
            this.runnable.view.setBackground(new RoundColorDrawable(i, i2));
        }
    }
}
