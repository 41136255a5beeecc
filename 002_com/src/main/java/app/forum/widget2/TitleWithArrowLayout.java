/*
 * Lays out a grey 14 sp title followed by a 12 sp square arrow, with the arrow vertically centred
 * on the title. The height is the title height plus padding (15 dp on top, 0 below), and the width
 * stays at whatever measured width the layout already has.
 */
package app.forum.widget2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class TitleWithArrowLayout extends SmartCustomLayout {
    private final SpaceTextView titleView;
    private final SpaceSymImageView arrowView;


    public TitleWithArrowLayout(Context context) {
        super(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams =
                new SmartCustomLayout.DefaultMarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // Top padding is the only padding, so the measured height is 15 dp plus the title height.
        setPadding(0, getDimensionPixelSizeRes(R.dimen.dp15), 0, 0);
        setLayoutParams(layoutParams);
        SpaceTextView labelView = new SpaceTextView(context);
        labelView.setTextColor(getColorRes(R.color.color_99000000));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp14));
        labelView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(labelView);
        titleView = labelView;
        SpaceSymImageView arrowImageView = new SpaceSymImageView(context, null);
        arrowImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_activity_post_detail_right_icon);
        // The arrow is square, which lets onLayout use its width in place of its height when
        // centring it.
        arrowImageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.sp12),
                getDimensionPixelSizeRes(R.dimen.sp12)));
        addView(arrowImageView);
        arrowView = arrowImageView;
    }


    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(titleView);
        measureChildIfVisible(arrowView);
        // The width is taken as the layout's current measured width; only the title's height feeds
        // the height, so the arrow never makes the row taller.
        int measuredWidth = getMeasuredWidth();
        int titleHeight = titleView.getMeasuredHeight();
        setMeasuredDimension(measuredWidth, getPaddingBottom() + titleHeight + getPaddingTop());
    }

    public SpaceSymImageView getArrowView() {
        return arrowView;
    }

    public SpaceTextView getTitleView() {
        return titleView;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        SpaceTextView labelView = titleView;
        // The title sits at its own left margin (0 with the default params) and just below the top
        // padding.
        layoutChildAt(this, labelView,
                getChildMarginLeft(labelView),
                getPaddingTop());
        SpaceSymImageView arrowImage = arrowView;
        // The arrow starts right after the title, spaced by its own left margin.
        int right = titleView.getRight() + getChildMarginLeft(arrowImage);
        // Centres the arrow on the title, e.g. title 40 tall and arrow 24 give (40 - 24) / 2 = 8
        // below the title's top.
        int top = (titleView.getMeasuredHeight() - arrowImage.getMeasuredWidth()) / 2
                + titleView.getTop();
        layoutChildAt(this, arrowImage, right, top);
    }

    /**
     * Left margin of a child, or 0 when its params carry no margins.
     */
    private static int getChildMarginLeft(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        return layoutParams instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : 0;
    }
}
