/*
 * Frame listener that, on each animation update, reads the view weakly held by the stored LogUtils
 * object and calls postInvalidate, which Android allows from any thread; a collected view is
 * skipped.
 */
package app.lighteffect;

import android.view.View;

import lighteffect.animation.AnimationController;

public final class ViewInvalidator implements AnimationController.FrameListener {
    public final LogUtils drawable;

    public ViewInvalidator(LogUtils logUtils) {
        this.drawable = logUtils;
    }

    @Override // lighteffect.animation.AnimationController.FrameListener
    public final void onUpdate() {
        View view = this.drawable.viewRef.get();
        if (view != null) {
            view.postInvalidate();
        }
    }
}
