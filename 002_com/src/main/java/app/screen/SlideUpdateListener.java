/*
 * Updates the window during a fling-out, setting y to each spring value and dimming linearly from
 * the starting dim to 0 across startY to endY.
 */
package app.screen;

import spring.SpringAnimation2;

final class SlideUpdateListener implements SpringAnimation2.FlingPositionListener {
    final DialogSlideHelper slideHelper;
    final float originalDimAmount;
    final int startY;
    final int endY;

    SlideUpdateListener(DialogSlideHelper slideHelper, float originalDimAmount, int startY, int endY) {
        this.slideHelper = slideHelper;
        this.originalDimAmount = originalDimAmount;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onPositionUpdate(SpringAnimation2 animation, float value, float velocity) {
        // Linear in the distance covered: with startY -250, endY -1200 and dim 0.6, a value of
        // -725 gives 0.6 - 475*0.6/950 = 0.3.
        float dimAmount = originalDimAmount - (float)(startY - value) * (originalDimAmount - 0.0F) / (startY - endY);
        DialogSlideHelper helper = slideHelper;
        if (helper.layoutParams != null) {
            helper.layoutParams.y = (int) value;
            helper.layoutParams.dimAmount = dimAmount;
            helper.window.setAttributes(helper.layoutParams);
        }
    }
}
