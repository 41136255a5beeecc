/*
 * Lays out two post cover images side by side as equal squares separated by a fixed gap.
 * onMeasureContent picks a total width from the real screen width, halves it, and measures each
 * cover with that size in both dimensions. The total is the full width minus padding and gap in
 * full-width mode or on the small screen type, and 68 percent of the screen otherwise. onLayout
 * places the left cover at the padding corner and the right cover one gap past it. Callers reach
 * the two covers through the getters.
 */
package app.forum.widget2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.R;
import app.screen.ScreenSizeUtil;

public final class DualImageCoverLayout extends SmartCustomLayout {
    private final PostImageItemLayout leftCoverView;
    private final PostImageItemLayout rightCoverView;
    /**
     * Gap between the covers: subtracted from the total before halving in the full-width and
     * small-screen cases, and added after the left cover in onLayout.
     */
    private final int gap = getDimensionPixelSizeRes(R.dimen.dp6);

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = 0;
        // Full width and the small screen type use the same formula. With a 1080 px screen, 48 px
        // side padding and an 18 px gap, the total is 1080 - 48 - 48 - 18 = 966, so each cover is
        // 483 px square.
        if (isFullWidth()) {
            Context context = getContext();
            totalWidth = ScreenSizeUtil.getRealScreenWidth(context) - getPaddingLeft();
            totalWidth = totalWidth - getPaddingRight() - gap;
        } else {
            ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getCurrentScreenType(getContext(), false);
            switch (screenType) {
                case S_SCREEN: {
                    Context context = getContext();
                    totalWidth = ScreenSizeUtil.getRealScreenWidth(context) - getPaddingLeft();
                    totalWidth = totalWidth - getPaddingRight() - gap;
                    break;
                }
                default:
                    Context context = getContext();
                    // Other screen types take 68 percent of the real screen width with no padding
                    // or gap removed, e.g. 1600 px gives 1088 and 544 px covers.
                    totalWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.68);
                    break;
            }
        }

        // 两张封面各占一半宽度，且为正方形
        int halfWidth = totalWidth / 2;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);
        leftCoverView.measure(childWidthSpec, childHeightSpec);

        childWidthSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);
        childHeightSpec = MeasureSpec.makeMeasureSpec(halfWidth, MeasureSpec.EXACTLY);
        rightCoverView.measure(childWidthSpec, childHeightSpec);

        int maxWidth = getMeasuredWidth();
        // The height comes from the left cover, which was measured square, plus top and bottom
        // padding. The width keeps whatever measured width is already recorded.
        int maxHeight = leftCoverView.getMeasuredHeight() + getPaddingTop();
        maxHeight = maxHeight + getPaddingBottom();
        setMeasuredDimension(maxWidth, maxHeight);
    }

    public final PostImageItemLayout getLeftCoverView() {
        return leftCoverView;
    }

    public final PostImageItemLayout getRightCoverView() {
        return rightCoverView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childX = getPaddingLeft();
        int childY = getPaddingTop();
        layoutChildAt(this, leftCoverView, childX, childY);
        // The right cover starts one gap past the left cover's right edge, which is only known
        // after layoutChildAt has placed the left cover.
        childX = leftCoverView.getRight() + gap;
        childY = getPaddingTop();
        layoutChildAt(this, rightCoverView, childX, childY);
    }

    public DualImageCoverLayout(Context context) {
        super(context);
        SmartCustomLayout.DefaultMarginLayoutParams childLayoutParams;

        ViewGroup.LayoutParams layoutParams;
        layoutParams = new ViewGroup.LayoutParams(-1, -2);
        this.setPadding(this.getDimensionPixelSizeRes(R.dimen.os_page_margin), this.getDimensionPixelSizeRes(R.dimen.dp24), this.getDimensionPixelSizeRes(R.dimen.os_page_margin), this.getDimensionPixelSizeRes(R.dimen.dp7));
        this.setLayoutParams(layoutParams);
        PostImageItemLayout leftLayout;
        leftLayout = new PostImageItemLayout(context);
        childLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        leftLayout.setLayoutParams((ViewGroup.LayoutParams)childLayoutParams);
        // Both covers use the same transition name, also used by the cover in ImageCoverLayout.
        leftLayout.setTransitionName("image_cover_transition");

        this.addView((View)leftLayout);
        leftCoverView = leftLayout;
        PostImageItemLayout rightLayout;
        rightLayout = new PostImageItemLayout(context);
        // onMeasureContent measures both covers with EXACTLY specs built from halfWidth and does
        // not read the sizes given in these layout params.
        childLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, rightLayout.getDimensionPixelSizeRes(R.dimen.dp163));
        rightLayout.setLayoutParams((ViewGroup.LayoutParams)childLayoutParams);
        rightLayout.setTransitionName("image_cover_transition");

        this.addView((View)rightLayout);
        rightCoverView = rightLayout;
    }
}
