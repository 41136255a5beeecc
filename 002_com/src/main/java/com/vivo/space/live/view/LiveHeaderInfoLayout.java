/*
 * Header block for a live room: a room-info text, a title text to its right, and below them a
 * count icon followed by a count text, all built in code and placed by hand. The constructor
 * creates the four children with margin params. onMeasureContent measures the visible children and
 * sets the height from the info text plus the count row. onLayout then places each child from the
 * positions and margins of the ones already placed, so it relies on the sizes from the measure
 * pass.
 */
package com.vivo.space.live.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.ic.dm.R;
import com.vivo.playersdk.player.listener.ListenerLogUtils;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class LiveHeaderInfoLayout extends LiveRoomTitleLayout {

    /**
     * Top-left text; onLayout places every other child relative to it.
     */
    private final SpaceTextView roomInfoView;

    /**
     * Sits to the right of the info text and is vertically centred on it.
     */
    private final SpaceTextView titleView;
    /**
     * Starts the second row, directly below the info text's outer height plus the icon's own top
     * margin.
     */
    private final ImageView countIconView;
    /**
     * Placed right of the icon and vertically centred on it.
     */
    private final SpaceTextView countView;

    public LiveHeaderInfoLayout(Context context, LivePageCoverageCustomView livePageCoverageCustomView) {
        super(context, livePageCoverageCustomView);
        SpaceTextView spaceTextView = new SpaceTextView(context);
        // -2 is WRAP_CONTENT for both width and height.
        ViewGroup.MarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, 0, 0);
        spaceTextView.setLayoutParams(layoutParams);
        spaceTextView.applyMediumFont();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel size read from the
        // dimension resource.
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(2131169349));
        spaceTextView.setTextColor(getColorRes(R.color.white));
        // Radius 3 with a 1 px downward offset gives the text a slight drop shadow; the other two
        // texts use the same shadow.
        spaceTextView.setShadowLayer(3.0f, 0.0f, 1.0f, getColorRes(2131099887));
        addView(spaceTextView);
        this.roomInfoView = spaceTextView;

        SpaceTextView spaceTextView2 = new SpaceTextView(context);
        // Width -1 is MATCH_PARENT. The left margin set here is not applied by the layout params
        // alone, because onLayout adds it to the info text's right edge.
        ViewGroup.MarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        layoutParams2.setMargins(getDimensionPixelSizeRes(R.dimen.dp12), 0, 0, 0);
        spaceTextView2.setLayoutParams(layoutParams2);
        spaceTextView2.applyMediumFont();
        spaceTextView2.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp16));
        spaceTextView2.setTextColor(getColorRes(2131100158));
        spaceTextView2.setShadowLayer(3.0f, 0.0f, 1.0f, getColorRes(2131099887));
        addView(spaceTextView2);
        this.titleView = spaceTextView2;

        ImageView imageView = new ImageView(context);
        ViewGroup.MarginLayoutParams layoutParams3 =
                new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp11), getDimensionPixelSizeRes(R.dimen.dp11));
        // This top margin is the gap between the info text and the count row; onLayout adds it to
        // the info text's outer height.
        layoutParams3.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp8), 0, 0);
        imageView.setLayoutParams(layoutParams3);
        imageView.setImageResource(2131234739);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView);
        this.countIconView = imageView;

        SpaceTextView spaceTextView3 = new SpaceTextView(context);
        ViewGroup.MarginLayoutParams layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams4.setMargins(getDimensionPixelSizeRes(2131165656), 0, 0, 0);
        spaceTextView3.setLayoutParams(layoutParams4);
        spaceTextView3.applyNormalFont();
        spaceTextView3.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp10));
        spaceTextView3.setTextColor(getColorRes(R.color.white));
        spaceTextView3.setShadowLayer(3.0f, 0.0f, 1.0f, getColorRes(2131099887));
        addView(spaceTextView3);
        this.countView = spaceTextView3;
    }

    public final SpaceTextView getCountView() {
        return this.countView;
    }

    public final ImageView getCountIconView() {
        return this.countIconView;
    }

    // Fills the count text from the string resource template with the formatted count.
    public final void setCount(long count) {
        // The count is converted to a string and formatted by formatCountString, then passed as
        // the only argument to the template.
        String format = getStringRes(2131825676);
        ListenerLogUtils.setFormattedText(new Object[]{ForumExtend.formatCountString(String.valueOf(count))}, 1,
                format, this.countView);
    }

    @Override
    protected final void onLayout(boolean changed, int l10, int t10, int r10, int b10) {
        SpaceTextView spaceTextView = this.roomInfoView;

        // The info text is anchored at the layout's origin.
        SmartCustomLayout.layoutChildAt(this, spaceTextView, 0, 0);

        SpaceTextView spaceTextView2 = this.titleView;
        LayoutParams layoutParams = spaceTextView2.getLayoutParams();
        MarginLayoutParams marginLayoutParams = layoutParams instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams : null;
        // The title's x is the info text's right edge plus the title's left margin, or plus 0 when
        // its params are not margin params.
        int leftMargin = spaceTextView.getRight() + (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0);
        int dimensionPixelSizeRes = getDimensionPixelSizeRes(R.dimen.dp0_5);
        // Half the height difference centres the title on the info text. For example, info 60 px
        // and title 40 px give 10 px, and the dp0_5 value is added on top.
        int measuredHeight = (spaceTextView.getMeasuredHeight() - spaceTextView2.getMeasuredHeight()) / 2;
        SmartCustomLayout.layoutChildAt(this, spaceTextView2, leftMargin, spaceTextView.getTop() + measuredHeight + dimensionPixelSizeRes);

        ImageView imageView = this.countIconView;
        LayoutParams layoutParams3 = imageView.getLayoutParams();
        MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams3 : null;

        // The icon aligns with the info text's left edge and sits below it by the info text's
        // outer height plus its own top margin.
        SmartCustomLayout.layoutChildAt(this, imageView, spaceTextView.getLeft(), SmartCustomLayout.getChildOuterHeight(spaceTextView) + (marginLayoutParams3 != null ? marginLayoutParams3.topMargin : 0));

        SpaceTextView spaceTextView3 = this.countView;
        LayoutParams layoutParams2 = spaceTextView3.getLayoutParams();
        MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams2 : null;
        // The count text starts after the icon plus its left margin. Subtracting half the height
        // difference centres it on the icon: a 30 px text next to a 22 px icon moves up 4 px.
        SmartCustomLayout.layoutChildAt(this, spaceTextView3, imageView.getRight() + (marginLayoutParams2 != null ? marginLayoutParams2.leftMargin : 0), imageView.getTop() - (spaceTextView3.getMeasuredHeight() - imageView.getMeasuredHeight()) / 2);
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is reused from the current measured width; only the height is derived here.
        int measuredWidth = getMeasuredWidth();
        SpaceTextView spaceTextView = this.roomInfoView;
        SpaceTextView spaceTextView2 = this.countView;
        ImageView imageView = this.countIconView;
        // The children are measured first, so the sizes read below come from this pass.
        measureChildIfVisible(spaceTextView);
        measureChildIfVisible(this.titleView);
        measureChildIfVisible(spaceTextView2);
        measureChildIfVisible(imageView);
        int measuredHeight = spaceTextView.getMeasuredHeight();
        int childOuterHeight = SmartCustomLayout.getChildOuterHeight(spaceTextView2);
        // Height is the info text height plus the taller count-row outer height. For example, 60 +
        // max(30, 26) = 90. The title is measured but not added, because it shares the first row.
        setMeasuredDimension(measuredWidth, measuredHeight + Math.max(childOuterHeight, SmartCustomLayout.getChildOuterHeight(imageView)));
    }

    @Override
    public final SpaceTextView getRoomInfoView() {
        return this.roomInfoView;
    }

    @Override
    public final SpaceTextView getTitleView() {
        return this.titleView;
    }
}
