/*
 * Draws an indeterminate horizontal progress bar: a rounded background across the full bounds and
 * a rounded bar between two moving edges. Two ValueAnimators move a head edge and a tail edge from
 * the start side of the bounds to the far side, mirrored in RTL. The tail starts 200 ms later and
 * uses a slow-start curve, so the bar first grows and then shrinks. Update listeners copy the
 * animated values into headPosition and tailPosition, which draw reads. The AnimatorSet listener
 * puts both edges back at the start side when a run begins, and calls resume when a run ends
 * unless stopped. stop cancels everything and strips the listeners. listenersRemoved records this
 * so start and resume re-attach the listeners.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.PathInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.components.R;

public final class HorizontalProgressDrawable extends Drawable {
    /**
     * Created lazily by the first start. Its range is fixed from the bounds at that moment and is
     * not rebuilt by later calls.
     */
    private ValueAnimator headAnimator;
    private ValueAnimator tailAnimator;

    /**
     * Start edge of the sweep: bounds.right in RTL, bounds.left otherwise. It is recomputed on
     * every start but only used when the animators are first created.
     */
    private int startX;

    private int endX;
    /**
     * Stays at -1 until onAnimationStart or an update listener writes a pixel x coordinate.
     */
    private float headPosition = -1.0f;
    private float tailPosition = -1.0f;
    /**
     * A 2 dp radius used for the corners of both the background and the bar.
     */
    private float cornerRadius = VResUtils.dp2Px(2);
    private final Paint progressPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private final RectF progressRect = new RectF();
    private final RectF backgroundRect = new RectF();
    private final AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Direction is read once at construction. A later layout direction change is not picked up.
     */
    private final boolean rtl = VDisplayUtils.isRtl();
    /**
     * While true, draw paints nothing and the end listener does not restart the set.
     */
    private boolean stopped = false;

    /**
     * Applied to both paints, but both use FILL style, so it does not change the shapes drawn.
     */
    private final int strokeWidth = VResUtils.dp2Px(1);

    /**
     * Records that stop() detached the update listeners, so start and resume re-attach them only
     * once.
     */
    private boolean listenersRemoved = false;
    /**
     * Writes only the field. Nothing here invalidates the drawable, so the host must redraw for
     * movement to show.
     */
    private final ValueAnimator.AnimatorUpdateListener headUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
            HorizontalProgressDrawable.this.headPosition = ((Float) animation.getAnimatedValue()).floatValue();
        }
    };
    private final ValueAnimator.AnimatorUpdateListener tailUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
            HorizontalProgressDrawable.this.tailPosition = ((Float) animation.getAnimatedValue()).floatValue();
        }
    };
    /**
     * Makes the animation loop. A finished run calls resume, which restarts the set because it is
     * neither running nor paused at that point.
     */
    private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!HorizontalProgressDrawable.this.stopped) {
                HorizontalProgressDrawable.this.resume();
            }
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public final void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Both edges are reset to the start side, so each run begins with a zero-width bar.
            // During the tail's 200 ms start delay, tailPosition keeps this reset value.
            if (HorizontalProgressDrawable.this.rtl) {
                HorizontalProgressDrawable.this.headPosition = (float) HorizontalProgressDrawable.this.getBounds().right;
                HorizontalProgressDrawable.this.tailPosition = (float) HorizontalProgressDrawable.this.getBounds().right;
                return;
            }
            HorizontalProgressDrawable.this.headPosition = (float) HorizontalProgressDrawable.this.getBounds().left;
            HorizontalProgressDrawable.this.tailPosition = (float) HorizontalProgressDrawable.this.getBounds().left;
        }
    };

    /**
     * Colours come from component resources and can be replaced later with setProgressColor and
     * setBackgroundColor.
     */
    public HorizontalProgressDrawable(Context context) {
        VLogUtils.d("c", " init");
        this.progressPaint.setColor(VResUtils.getColor(context, R.color.torviria_progressbar_horizontal_progress_rom15_0));
        this.progressPaint.setStrokeWidth((float) this.strokeWidth);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(VResUtils.getColor(context, R.color.torviria_progressbar_horizontal_background_rom15_0));
        this.backgroundPaint.setStrokeWidth((float) this.strokeWidth);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(@NonNull Canvas canvas) {
        if (this.stopped) {
            return;
        }
        // The background always covers the full bounds, whatever the animation state.
        this.backgroundRect.set(getBounds());
        canvas.save();
        float originCornerRadius = this.cornerRadius;
        canvas.drawRoundRect(this.backgroundRect, originCornerRadius, originCornerRadius, this.backgroundPaint);
        RectF rectF = this.progressRect;
        boolean z = this.rtl;
        // The bar's horizontal extent comes from the two edge positions, with their order swapped
        // in RTL. Vertically it runs from 0 to the bounds height.
        rectF.set(z ? this.tailPosition : this.headPosition, 0.0f, z ? this.headPosition : this.tailPosition, (float) getBounds().height());
        canvas.drawRoundRect(this.progressRect, originCornerRadius, originCornerRadius, this.progressPaint);
        canvas.restore();
    }

    public final void setProgressColor(@ColorInt int progressColor) {
        this.progressPaint.setColor(progressColor);
        invalidateSelf();
    }

    public final void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundPaint.setColor(backgroundColor);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.progressPaint.setAlpha(alpha);
        this.backgroundPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching the rounded, alpha-capable paints.
        return -3;
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Example: with bounds left 0, right 300 and LTR, startX is 0 and endX is 300. The head moves
     * 0→300 over 0–1000 ms. The tail moves 0→300 over 200–1200 ms. The set ends at 1200 ms and the
     * end listener loops it.
     */
    public final void start() {
        VLogUtils.d("c", " startAnimator");
        this.stopped = false;
        VLogUtils.d("c", "initAnimation");
        Rect rect = getBounds();
        this.startX = this.rtl ? rect.right : rect.left;
        this.endX = this.rtl ? rect.left : rect.right;
        if (this.headAnimator == null) {
            this.headAnimator = ValueAnimator.ofFloat((float) this.startX, (float) this.endX);
            this.headAnimator.setDuration(1000L);
            this.headAnimator.setInterpolator(new PathInterpolator(0.32f, 0.94f, 0.6f, 1.0f));
            this.headAnimator.addUpdateListener(this.headUpdateListener);
        } else if (this.listenersRemoved) {
            this.headAnimator.addUpdateListener(this.headUpdateListener);
        }
        if (this.tailAnimator == null) {
            this.tailAnimator = ValueAnimator.ofFloat((float) this.startX, (float) this.endX);
            this.tailAnimator.setDuration(1000L);
            this.tailAnimator.setStartDelay(200);
            this.tailAnimator.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.68f, 0.06f));
            this.tailAnimator.addUpdateListener(this.tailUpdateListener);
        } else if (this.listenersRemoved) {
            this.tailAnimator.addUpdateListener(this.tailUpdateListener);
        }
        this.listenersRemoved = false;
        this.animatorSet.playTogether(this.headAnimator, this.tailAnimator);
        this.animatorSet.addListener(this.animatorListener);
        this.animatorSet.start();
    }

    /**
     * Re-attaches the listeners only if stop removed them and both animators exist. It then
     * continues a paused set, starts a finished one, and leaves a running set alone.
     */
    public final void resume() {
        this.stopped = false;
        if (!(this.headAnimator == null || this.tailAnimator == null || !this.listenersRemoved)) {
            this.headAnimator.addUpdateListener(this.headUpdateListener);
            this.tailAnimator.addUpdateListener(this.tailUpdateListener);
            this.animatorSet.addListener(this.animatorListener);
            this.listenersRemoved = false;
        }
        if (this.animatorSet.isRunning()) {
            return;
        }
        if (this.animatorSet.isPaused()) {
            this.animatorSet.resume();
        } else {
            this.animatorSet.start();
        }
    }

    /**
     * stopped is set before cancelling. The cancelled set's onAnimationEnd then sees it and does
     * not call resume, which would start the loop again.
     */
    public final void stop() {
        VLogUtils.d("c", " stopAnimation");
        this.stopped = true;
        ValueAnimator valueAnimator = this.headAnimator;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                this.headAnimator.pause();
                this.headAnimator.cancel();
            }
            // With no update listeners the edge positions freeze. draw shows nothing anyway while
            // stopped.
            this.headAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator2 = this.tailAnimator;
        if (valueAnimator2 != null) {
            if (valueAnimator2.isRunning()) {
                this.tailAnimator.pause();
                this.tailAnimator.cancel();
            }
            this.tailAnimator.removeAllUpdateListeners();
        }
        if (this.animatorSet.isRunning()) {
            this.animatorSet.pause();
            this.animatorSet.cancel();
        }
        this.animatorSet.removeAllListeners();
        // Lets the next start or resume know it must re-attach all three listeners.
        this.listenersRemoved = true;
    }
}
