/*
 * Wraps a VRoundedCornerDrawable so the stroke on chosen sides is drawn outside a rounded clip and
 * disappears. The setters for hidden sides, radius, stroke width and padding store their values
 * and call updateBounds. updateBounds sizes the drawable from the host View minus padding and
 * pushes each hidden edge outward by the stroke width. draw() then shrinks a target back by those
 * insets and places it with Gravity away from the hidden edges. It clips to that rectangle with
 * the corner radii and draws the inner drawable. StrokeInsets turns the per-side flags into the
 * signed insets that both steps use.
 */
package app.edittext;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VRoundedCornerDrawable;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class RoundedCornerInsetDrawable extends InsetDrawable {

    /**
     * Bit 1 lets draw() adjust the clip width by the hidden-side insets and bit 2 lets it adjust
     * the height. Both bits are set here and again by reset().
     */
    private int expandFlags = 3;
    private StrokeInsets strokeRect;
    private Rect padding;

    /**
     * Holds an x and y radius for each of the four corners, in the layout Path.addRoundRect takes.
     * It shapes the clip only.
     */
    private float[] cornerRadii;
    private Path clipPath;

    public RoundedCornerInsetDrawable(VRoundedCornerDrawable drawable) {
        super(drawable, 0, 0, 0, 0);
        strokeRect = new StrokeInsets();
        padding = new Rect();
        cornerRadii = new float[8];
        clipPath = new Path();
    }

    /**
     * Bounds come from the host view's own size, not from any rectangle passed in, so nothing
     * happens until the callback is a View. For example, width 100, no padding, stroke 2 and left
     * hidden give left -2 and right 100.
     */
    private void updateBounds() {
        Rect rawBounds;
        Drawable.Callback cb = getCallback();
        if (!(cb instanceof View)) {
            rawBounds = null;
        } else {
            View v = (View) cb;
            rawBounds = new Rect(0, 0, v.getRight() - v.getLeft(), v.getBottom() - v.getTop());
        }
        if (rawBounds == null) {
            return;
        }

        rawBounds.left += padding.left;
        rawBounds.top += padding.top;
        rawBounds.right -= padding.right;
        rawBounds.bottom -= padding.bottom;

        // Hidden insets are negative, so these lines move each hidden edge outside the padded area
        // by the stroke width.
        rawBounds.left += strokeRect.getLeftInset();
        rawBounds.top += strokeRect.getTopInset();
        rawBounds.right -= strokeRect.getRightInset();
        rawBounds.bottom -= strokeRect.getBottomInset();

        // Drawable.setBounds re-enters onBoundsChange only when the rectangle changes, so the
        // nested updateBounds yields equal bounds and stops.
        setBounds(rawBounds);
        invalidateSelf();
    }

    public void setHiddenSides(boolean left, boolean top, boolean right, boolean bottom) {
        this.strokeRect.setHidden(left, top, right, bottom);
        updateBounds();
        invalidateSelf();
    }

    /**
     * The inner drawable's own radius is not touched here; callers set it separately.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadii[0] = radius;
        this.cornerRadii[1] = radius;
        this.cornerRadii[2] = radius;
        this.cornerRadii[3] = radius;
        this.cornerRadii[4] = radius;
        this.cornerRadii[5] = radius;
        this.cornerRadii[6] = radius;
        this.cornerRadii[7] = radius;
        updateBounds();
        invalidateSelf();
    }

    public void setPadding(Rect rect) {
        this.padding.set(rect);
        updateBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.clipPath == null) {
            this.clipPath = new Path();
        }

        Drawable root = getDrawable();
        Rect targetRect = new Rect();
        Rect bounds = getBounds();

        int targetWidth = bounds.width();
        // Adding the negative insets shrinks the target back to the padded area. For example,
        // bounds 102 wide with a left inset of -2 give a 100-wide target.
        if ((this.expandFlags & 1) != 0) {
            targetWidth += this.strokeRect.getLeftInset() + this.strokeRect.getRightInset();
        }

        int targetHeight = bounds.height();
        if ((this.expandFlags & 2) != 0) {
            targetHeight += this.strokeRect.getTopInset() + this.strokeRect.getBottomInset();
        }

        // Anchor the clip opposite a hidden side so that side's stroke is cut off
        int gravity = Gravity.LEFT;
        // With neither side hidden, LEFT or FILL_HORIZONTAL resolves to fill. With only the right
        // side hidden, LEFT is kept, which drops the right strip.
        if (this.strokeRect.hideLeft || this.strokeRect.hideRight) {
            if (this.strokeRect.hideLeft && this.strokeRect.hideRight) {
                gravity = Gravity.CENTER_HORIZONTAL;
            } else if (this.strokeRect.hideLeft && !this.strokeRect.hideRight) {
                gravity = Gravity.RIGHT;
            }
        } else {
            gravity |= Gravity.FILL_HORIZONTAL;
        }

        // Mirrors the horizontal choice: both hidden centres the target, only top hidden aligns it
        // bottom, and only bottom hidden aligns it top.
        if (this.strokeRect.hideTop || this.strokeRect.hideBottom) {
            if (this.strokeRect.hideTop && this.strokeRect.hideBottom) {
                gravity |= Gravity.CENTER_VERTICAL;
            } else if (this.strokeRect.hideTop && !this.strokeRect.hideBottom) {
                gravity |= Gravity.BOTTOM;
            } else {
                gravity |= Gravity.TOP;
            }
        } else {
            gravity |= Gravity.FILL_VERTICAL;
        }

        Gravity.apply(gravity, targetWidth, targetHeight, bounds, targetRect, getLayoutDirection());

        // Nothing is drawn when padding leaves no area, for example padding wider than the view.
        if (targetRect.width() <= 0 || targetRect.height() <= 0) return;

        // save and restore limit the rounded clip to this draw.
        canvas.save();
        RectF clipRect = new RectF(targetRect);

        this.clipPath.reset();
        this.clipPath.addRoundRect(clipRect, this.cornerRadii, Path.Direction.CW);
        canvas.clipPath(this.clipPath);

        root.draw(canvas);
        canvas.restore();
    }

    /**
     * Only expandFlags is restored; the sides, radius, stroke width and padding keep their values.
     */
    public void reset() {
        this.expandFlags = 3;
        invalidateSelf();
    }

    public void setStrokeWidth(int width) {
        this.strokeRect.setStrokeWidthValue(width);
        updateBounds();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    public int getLayoutDirection() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @Override
    public int getOpacity() {
        // Any nonzero inset means part of the inner drawable is clipped away, so the result is
        // reported translucent. With all insets zero, the inner drawable's opacity is passed
        // through.
        Drawable root = getDrawable();
        if (root.getOpacity() == PixelFormat.TRANSPARENT) {
            return PixelFormat.TRANSPARENT;
        }

        Rect r = new Rect(0, 0, 0, 0);
        if (r.equals(new Rect(strokeRect.getLeftInset(), strokeRect.getTopInset(),
                strokeRect.getRightInset(), strokeRect.getBottomInset()))) {
            return root.getOpacity();
        }
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds();
        if (getDrawable() != null) {
            getDrawable().setBounds(bounds);
        }
    }

    /**
     * A hidden side yields minus the stroke width and a shown side yields zero. A hidden side with
     * a stroke width of 0 also yields zero.
     */
    public static final class StrokeInsets {

        private int strokeWidth;
        private boolean hideLeft, hideTop, hideRight, hideBottom;

        public int getLeftInset() {
            return hideLeft ? -strokeWidth : 0;
        }

        public int getTopInset() {
            return hideTop ? -strokeWidth : 0;
        }

        public int getRightInset() {
            return hideRight ? -strokeWidth : 0;
        }

        public int getBottomInset() {
            return hideBottom ? -strokeWidth : 0;
        }

        public void setHidden(boolean left, boolean top, boolean right, boolean bottom) {
            this.hideLeft = left;
            this.hideTop = top;
            this.hideRight = right;
            this.hideBottom = bottom;
        }

        public void setStrokeWidthValue(int width) {
            this.strokeWidth = width;
        }

        @Override
        public String toString() {
            return "StrokeRect{"
                    + "strokeWidth=" + strokeWidth
                    + ", hideLeft=" + hideLeft
                    + ", hideTop=" + hideTop
                    + ", hideRight=" + hideRight
                    + ", hideBottom=" + hideBottom
                    + ",\n left=" + getLeftInset()
                    + ", top=" + getTopInset()
                    + ", right=" + getRightInset()
                    + ", bottom=" + getBottomInset()
                    + "}";
        }
    }
}
