/*
 * Wraps a single post cover image in padded space. The cover is measured through the base helper,
 * the view's height becomes the cover's height plus top and bottom padding, and onLayout places
 * the cover at the top-left padding corner.
 */
package app.forum.widget2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.R;

public final class ImageCoverLayout extends SmartCustomLayout {
    private final PostImageItemLayout coverView;

    public final PostImageItemLayout getCoverView() {
        return coverView;
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(coverView);

        int maxWidth = getMeasuredWidth();
        // The width is left as already measured; only the height is derived from the cover.
        int maxHeight = coverView.getMeasuredHeight() + getPaddingTop();
        int maxHeightCalculated = maxHeight + getPaddingBottom();
        setMeasuredDimension(maxWidth, maxHeightCalculated);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final PostImageItemLayout v = coverView;
        final int x = getPaddingLeft();
        final int y = getPaddingTop();
        layoutChildAt(this, v, x, y);
    }

    public ImageCoverLayout(Context context) {
        super(context);

        ViewGroup.LayoutParams layoutParams;
        // The container and the cover both use MATCH_PARENT (-1) in each dimension. Padding is the
        // page margin at the sides, dp24 on top and dp7 at the bottom, the same as in
        // DualImageCoverLayout.
        layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.setPadding(this.getDimensionPixelSizeRes(R.dimen.os_page_margin), this.getDimensionPixelSizeRes(R.dimen.dp24), this.getDimensionPixelSizeRes(R.dimen.os_page_margin), this.getDimensionPixelSizeRes(R.dimen.dp7));
        this.setLayoutParams(layoutParams);

        SmartCustomLayout.DefaultMarginLayoutParams coverLayoutParams;
        PostImageItemLayout coverLayout;
        coverLayout = new PostImageItemLayout(context);
        coverLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);
        coverLayout.setLayoutParams(coverLayoutParams);
        // Same transition name as the covers in DualImageCoverLayout.
        coverLayout.setTransitionName("image_cover_transition");
        this.addView((View)coverLayout);
        coverView = coverLayout;
    }
}
