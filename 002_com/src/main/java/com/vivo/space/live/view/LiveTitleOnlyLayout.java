/*
 * Two-line title block for a live room: a bold room-info text with a subtitle text below it. The
 * subtitle stays hidden until showSubtitle is called. The constructor builds both children, and
 * onMeasureContent sets the height to the sum of their outer heights. onLayout then stacks the
 * subtitle under the info text using the subtitle's top margin.
 */
package com.vivo.space.live.view;

import android.content.Context;
import android.view.ViewGroup;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class LiveTitleOnlyLayout extends LiveRoomTitleLayout {

    private final SpaceTextView roomInfoView;

    private final SpaceTextView titleView;

    public LiveTitleOnlyLayout(Context context, LivePageCoverageCustomView livePageCoverageCustomView) {
        super(context, livePageCoverageCustomView);

        SpaceTextView spaceTextView = new SpaceTextView(context);
        // -2 and -2 are WRAP_CONTENT, so the info text takes only the size its text needs.
        ViewGroup.MarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, 0, 0);
        spaceTextView.setLayoutParams(layoutParams);
        spaceTextView.applyBoldStyle();
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(2131169301));
        spaceTextView.setTextColor(getColorRes(2131100242));
        addView(spaceTextView);
        this.roomInfoView = spaceTextView;

        SpaceTextView spaceTextView2 = new SpaceTextView(context);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; the top margin set next is what
        // onLayout uses as the gap below the info text.
        ViewGroup.MarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        layoutParams2.setMargins(0, getDimensionPixelSizeRes(2131166047), 0, 0);
        spaceTextView2.setLayoutParams(layoutParams2);
        // 8 is View.GONE, so the subtitle starts hidden and its measure is skipped by
        // measureChildIfVisible.
        spaceTextView2.setVisibility(8);
        spaceTextView2.applyMediumFont();
        spaceTextView2.setTextSize(0, getDimensionPixelSizeRes(2131169252));
        spaceTextView2.setTextColor(getColorRes(2131099972));
        addView(spaceTextView2);
        this.titleView = spaceTextView2;
    }

    /**
     * Sets visibility 0, View.VISIBLE. There is no matching call to hide the subtitle again.
     */
    public final void showSubtitle() {
        this.titleView.setVisibility(0);
    }

    @Override
    protected final void onLayout(boolean changed, int l10, int t10, int r10, int b10) {
        SpaceTextView spaceTextView = this.roomInfoView;
        SmartCustomLayout.layoutChildAt(this, spaceTextView, 0, 0);
        SpaceTextView spaceTextView2 = this.titleView;
        int bottom = spaceTextView.getBottom();
        LayoutParams layoutParams = spaceTextView2.getLayoutParams();
        MarginLayoutParams marginLayoutParams = layoutParams instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams : null;
        // The subtitle's y is the info text's bottom plus the subtitle's top margin, or plus 0
        // when its params are not margin params; its x is always 0, left-aligned with the info
        // text.
        SmartCustomLayout.layoutChildAt(this, spaceTextView2, 0, bottom + (marginLayoutParams != null ? marginLayoutParams.topMargin : 0));
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = getMeasuredWidth();
        SpaceTextView spaceTextView = this.roomInfoView;
        // The height is the sum of both outer heights. As in the header layout, it is set after
        // the children are measured.
        measureChildIfVisible(spaceTextView);
        measureChildIfVisible(this.titleView);
        setMeasuredDimension(measuredWidth, SmartCustomLayout.getChildOuterHeight(spaceTextView) + SmartCustomLayout.getChildOuterHeight(this.titleView));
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
