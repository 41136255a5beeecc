/*
 * A FrameLayout that holds a checked flag and exposes it to drawables as the checked state. It can
 * also pass each touch to a click animator before the normal touch handling runs.
 */
package checkable2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.FrameLayout;

import view.clickanim.OriginViewClickAnimator;

public final class CheckableFrameLayout extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    /**
     * Changed only through setChecked, which refreshes the drawable state so selectors pick up the
     * new value.
     */
    private boolean checked;
    /**
     * Stays null until enableClickAnimation is called, and onTouchEvent skips the animator while
     * it is null.
     */
    private OriginViewClickAnimator animator = null;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    /**
     * 开启点击动画
     */
    public final void enableClickAnimation() {
        if (this.animator == null) {
            // Created once. Later calls reuse the same animator and only re-enable it.
            this.animator = new OriginViewClickAnimator(this, true);
        }
        if (this.animator != null) {
            this.animator.setEnabled(true);
        }
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room for the single checked
        // attribute. Without it the merge could run past the end of the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1); // 增加一个位置用于选中状态
        if (this.checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.animator != null) {
            // The animator sees every event first, but the return value still comes from
            // FrameLayout, so click handling is unchanged.
            this.animator.handleTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void setChecked(boolean checked) {
        // Equal values return early and skip a needless drawable state refresh.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }
}
