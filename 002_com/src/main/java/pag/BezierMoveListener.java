/*
 * Moves a view along a quadratic Bezier path while shrinking it, one animator frame at a time.
 * Each frame reads the animated value as a float progress and turns it into translation and scale
 * on the target view.
 */
package pag;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.vivo.space.widget.pag.PagLayout;

public final class BezierMoveListener implements ValueAnimator.AnimatorUpdateListener {
    public final PagLayout layout;
    public final float startX;
    public final float startY;
    public final PointF controlPoint;
    public final float endX;
    public final float endY;
    public final View targetView;

    public BezierMoveListener(PagLayout layout, float startX, float startY,
                       PointF controlPoint, float endX, float endY,
                       View targetView) {
        this.layout = layout;
        this.startX = startX;
        this.startY = startY;
        this.controlPoint = controlPoint;
        this.endX = endX;
        this.endY = endY;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int i = PagLayout.DEFAULT_STATE;
        // The cast requires the animator to produce Float values; any other value type throws
        // ClassCastException.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        // Quadratic Bezier curve from the start through the control point to the end
        float inverse = 1 - progress;
        float inverseSquared = inverse * inverse;
        float progressSquared = progress * progress;
        // B(t) = (1-t)²·start + 2(1-t)t·control + t²·end. At t = 0.5 the weights are 0.25, 0.5 and
        // 0.25, so start (0,0), control (100,0) and end (100,100) give (75, 25).
        float cross = 2 * inverse * progress;
        PointF point = new PointF(
            this.endX * progressSquared + (this.controlPoint.x * cross + this.startX * inverseSquared),
            this.endY * progressSquared + (cross * this.controlPoint.y + inverseSquared * this.startY)
        );
        this.targetView.setTranslationX(point.x);
        this.targetView.setTranslationY(point.y);
        // Scale falls linearly from 1 at progress 0 to 0 at progress 1, so the view shrinks to
        // nothing as it reaches the end point.
        float scale = 1 - progress;
        this.targetView.setScaleX(scale);
        this.targetView.setScaleY(scale);
    }
}
