/*
 * Animation listener that slides the playhead: each animated integer becomes the playhead's left
 * margin, and the layout params are applied again.
 */
package com.vivo.space.ui.imagepick;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RelativeLayout.LayoutParams params;
    final int targetMargin;
    final VideoEditorActivity activity;
MarginAnimatorListener(VideoEditorActivity activity, RelativeLayout.LayoutParams params, int targetMargin) {
        this.activity = activity;
        this.params = params;
        this.targetMargin = targetMargin;
                }
        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                params.leftMargin = currentValue;
                VideoEditorActivity.getPlayheadView(activity).setLayoutParams(params);
                int animatedValue = (Integer) animation.getAnimatedValue();
                // The seek runs only on the frame whose value equals targetMargin. An animation
                // from 0 to 120 seeks once, on its 120 frame, to the left edge of the selected
                // range.
                if (animatedValue == targetMargin) {
                    int startTime = (int) VideoEditorActivity.getLeftProgressPos(activity);
                    VideoEditorActivity.seekFromRange(activity, startTime);
                }
        }
    };
