/*
 * Ends a fling-out: when the spring finishes, it cancels the dialog through a Dialog cast, then
 * restores the window's y and dim to the recorded original values, so the window's attributes are
 * reset for a later show.
 */
package app.screen;

import android.app.Dialog;

import spring.SpringAnimation2;

final class SlideEndListener implements SpringAnimation2.OnEndListener {
    final DialogSlideHelper slideHelper;

    SlideEndListener(DialogSlideHelper slideHelper) {
        this.slideHelper = slideHelper;
    }

    @Override
    public final void onSpringEnd(SpringAnimation2 animation, boolean canceled, float value, float velocity) {
        DialogSlideHelper helper = slideHelper;
        ((Dialog) helper.dialog).cancel();
        if (helper.layoutParams != null) {
            helper.layoutParams.y = helper.originalY;
            helper.layoutParams.dimAmount = helper.originalDimAmount;
            helper.window.setAttributes(helper.layoutParams);
        }
    }
}
