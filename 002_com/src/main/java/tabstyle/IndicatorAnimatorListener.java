/*
 * Animator lifecycle listener for the indicator's scale animation. When that animation ends or is
 * cancelled, it snaps the indicator to its resting frame through
 * TabIndicatorAnimator.applyIndicatorFrame, and it ignores start and repeat.
 */
package tabstyle;

import android.animation.Animator;

import androidx.annotation.NonNull;

/**
 * TabIndicatorAnimator动画生命周期
 */
final class IndicatorAnimatorListener implements Animator.AnimatorListener {
    
    final TabIndicatorAnimator indicator;
    
    IndicatorAnimatorListener(TabIndicatorAnimator indicator) {
        this.indicator = indicator;
    }
    
        @Override
        public final void onAnimationStart(@NonNull Animator animation) {}
        
        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {
            TabIndicatorAnimator.applyIndicatorFrame(indicator);
        }
        
        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {
                // Handling cancel as well means the cancel-and-restart in runScaleAnimation still
                // leaves the frame matching the current pressed flag.
                TabIndicatorAnimator.applyIndicatorFrame(indicator);
            
        }
        
        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {}
        
}
