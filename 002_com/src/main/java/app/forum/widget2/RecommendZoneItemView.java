/*
 * Builds a fixed-height recommendation row entirely in code. A one-line title sits on top; under
 * it are three small overlapping round thumbnails, a one-line talk text and a rounded button on
 * the right. The constructor creates and styles each child once, choosing colors from the current
 * night mode, and keeps them in fields that callers reach through getters. onMeasureContent limits
 * the title and talk text to the width the button and thumbnails leave, and onLayout places the
 * children using the margins set in the constructor. A configuration change updates only the
 * button background.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import app.display.FontSizeUtil;
import app.device.SystemInfoUtils;

public final class RecommendZoneItemView extends SmartCustomLayout {
    /**
     * All six children are created once in the constructor, and onMeasureContent and onLayout read
     * them in the order title, thumbnails, talk text, button.
     */
    private SpaceTextView button;
    private final RadiusImageView firstThumb;
    private final RadiusImageView secondThumb;
    private SpaceTextView talkText;
    private final RadiusImageView thirdThumb;
    private SpaceTextView title;

    @Override // com.vivo.space.component.widget.SmartCustomLayout
    protected final float getGestureRatio() {
        return 0.6f;
    }

    @Override // com.vivo.space.component.widget.SmartCustomLayout
    protected final boolean isForumPostLayout() {
        return false;
    }

    public RecommendZoneItemView(Context context) {
        super(context);
        // -1 is MATCH_PARENT, so the row spans its parent, while its height is fixed at dp60 and
        // is not derived from the children.
        setLayoutParams(new DefaultMarginLayoutParams(-1, getDimensionPixelSizeRes(R.dimen.dp60)));
        // The row background is picked once from the context's night mode, and
        // onConfigurationChanged does not refresh it.
        setDelegateBackground(LibExtendHelper.isContextNightMode(context) ? getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_recommend_zone_item_bottom_bg_night) : getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_recommend_zone_item_bottom_bg));
        // The row itself takes focus, while every child below is made non-focusable and gets
        // importantForAccessibility 2 (IMPORTANT_FOR_ACCESSIBILITY_NO), so focus and accessibility
        // treat the row as one item.
        setFocusable(true);
        setFocusableInTouchMode(true);
        LibExtendHelper.setViewNightMode(0, this);
        SpaceTextView spaceTextView = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams = new DefaultMarginLayoutParams(-2, -2);
        // This pixel value is also the first thumbnail's left margin, so in onLayout the title and
        // the first thumbnail start at the same x.
        int dimensionPixelSizeRes = getDimensionPixelSizeRes(R.dimen.dp12);
        defaultMarginLayoutParams.setMargins(dimensionPixelSizeRes, getDimensionPixelSizeRes(R.dimen.dp12), 0, 0);
        spaceTextView.setLayoutParams(defaultMarginLayoutParams);
        // The text color is chosen once, at construction, from the configuration's night mode.
        if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) {
            spaceTextView.setTextColor(getColorRes(R.color.color_e6ffffff));
        } else {
            spaceTextView.setTextColor(getColorRes(R.color.color_000000));
        }
        spaceTextView.setMaxLines(1);
        spaceTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size value is taken as raw pixels.
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp14));
        spaceTextView.setTextWeight60();
        FontSizeUtil.restrictViewFontSize(spaceTextView, 5);
        LibExtendHelper.setViewNightMode(0, spaceTextView);
        spaceTextView.setFocusable(false);
        spaceTextView.setImportantForAccessibility(2);
        addView(spaceTextView);
        this.title = spaceTextView;
        RadiusImageView radiusImageView = new RadiusImageView(context);
        // Each thumbnail is a dp13 square drawn as an oval with center-crop scaling. No image is
        // set here, so callers bind one through the getters.
        DefaultMarginLayoutParams defaultMarginLayoutParams2 = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp13), getDimensionPixelSizeRes(R.dimen.dp13));
        // The dp4 top margin is the gap that onLayout leaves below the title's bottom edge.
        defaultMarginLayoutParams2.setMargins(dimensionPixelSizeRes, getDimensionPixelSizeRes(R.dimen.dp4), 0, 0);
        radiusImageView.setLayoutParams(defaultMarginLayoutParams2);
        radiusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView.setOval();
        radiusImageView.setFocusable(false);
        radiusImageView.setImportantForAccessibility(2);
        addView(radiusImageView);
        this.firstThumb = radiusImageView;
        RadiusImageView radiusImageView2 = new RadiusImageView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams3 = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp13), getDimensionPixelSizeRes(R.dimen.dp13));
        // onLayout reads this dp4 left margin as overlap, not spacing: the thumbnail starts that
        // far left of the previous thumbnail's right edge.
        defaultMarginLayoutParams3.setMargins(getDimensionPixelSizeRes(R.dimen.dp4), 0, 0, 0);
        radiusImageView2.setLayoutParams(defaultMarginLayoutParams3);
        radiusImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView2.setOval();
        radiusImageView2.setFocusable(false);
        radiusImageView2.setImportantForAccessibility(2);
        addView(radiusImageView2);
        this.secondThumb = radiusImageView2;
        RadiusImageView radiusImageView3 = new RadiusImageView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams4 = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp13), getDimensionPixelSizeRes(R.dimen.dp13));
        defaultMarginLayoutParams4.setMargins(getDimensionPixelSizeRes(R.dimen.dp4), 0, 0, 0);
        radiusImageView3.setLayoutParams(defaultMarginLayoutParams4);
        radiusImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView3.setOval();
        radiusImageView3.setFocusable(false);
        radiusImageView3.setImportantForAccessibility(2);
        addView(radiusImageView3);
        this.thirdThumb = radiusImageView3;
        SpaceTextView spaceTextView2 = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams5 = new DefaultMarginLayoutParams(-2, -2);
        // The dp3 left margin is the gap between the third thumbnail and the talk text.
        defaultMarginLayoutParams5.setMargins(getDimensionPixelSizeRes(R.dimen.dp3), 0, 0, 0);
        spaceTextView2.setLayoutParams(defaultMarginLayoutParams5);
        // The talk text and the button label are fixed strings from resources; only the title is
        // left for callers to fill.
        spaceTextView2.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_recommend_zone_bottom_talk_text));
        boolean updateNightMode = LibExtendHelper.updateNightMode(context.getResources().getConfiguration());
        if (updateNightMode) {
            spaceTextView2.setTextColor(getColorRes(R.color.color_80ffffff));
        } else {
            spaceTextView2.setTextColor(getColorRes(R.color.color_333333));
        }
        spaceTextView2.setMaxLines(1);
        spaceTextView2.setEllipsize(TextUtils.TruncateAt.END);
        spaceTextView2.setFocusable(false);
        spaceTextView2.setImportantForAccessibility(2);
        spaceTextView2.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        spaceTextView2.setTextWeight55();
        FontSizeUtil.restrictViewFontSize(spaceTextView2, 5);
        LibExtendHelper.setViewNightMode(0, spaceTextView2);
        addView(spaceTextView2);
        this.talkText = spaceTextView2;
        SpaceTextView spaceTextView3 = new SpaceTextView(context);
        DefaultMarginLayoutParams defaultMarginLayoutParams6 = new DefaultMarginLayoutParams(-2, -2);
        // onLayout passes this dp13 right margin to layoutChild as the button's horizontal
        // argument.
        defaultMarginLayoutParams6.setMargins(0, 0, getDimensionPixelSizeRes(R.dimen.dp13), 0);
        // Padding of dp12 left and right and dp5 top and bottom sets the button's size around its
        // label.
        spaceTextView3.setPadding(getDimensionPixelSizeRes(R.dimen.dp12), getDimensionPixelSizeRes(R.dimen.dp5), getDimensionPixelSizeRes(R.dimen.dp12), getDimensionPixelSizeRes(R.dimen.dp5));
        spaceTextView3.setLayoutParams(defaultMarginLayoutParams6);
        spaceTextView3.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_recommend_zone_bottom_talk_btn_text));
        // Night mode selects color_F1BB30 or color_546fff, and day mode selects color_F0B419 or
        // color_415fff. In each pair the first is used when the device-model check in
        // SystemInfoUtils returns true.
        spaceTextView3.setBackgroundColor(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? SystemInfoUtils.isIqooDeviceByModelName() ? getColorRes(R.color.color_F1BB30) : getColorRes(R.color.color_546fff) : SystemInfoUtils.isIqooDeviceByModelName() ? getColorRes(R.color.color_F0B419) : getColorRes(R.color.color_415fff));
        int dimensionPixelSizeRes2 = getDimensionPixelSizeRes(R.dimen.dp14);
        // The same dp14 radius is applied to all four corners.
        spaceTextView3.setCornerRadii(dimensionPixelSizeRes2, dimensionPixelSizeRes2, dimensionPixelSizeRes2, dimensionPixelSizeRes2);
        spaceTextView3.setFocusable(false);
        spaceTextView3.setImportantForAccessibility(2);
        // White text is set whatever the night mode, unlike the title and the talk text.
        spaceTextView3.setTextColor(getColorRes(R.color.color_ffffff));
        spaceTextView3.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        spaceTextView3.setTextWeight55();
        FontSizeUtil.restrictViewFontSize(spaceTextView3, 5);
        spaceTextView3.setShadowEnabled(true);
        addView(spaceTextView3);
        this.button = spaceTextView3;
    }

    /**
     * The getters expose the children for binding. The title text and the thumbnail images are
     * never set inside this class.
     */
    public final SpaceTextView getButton() {
        return this.button;
    }

    public final SpaceTextView getTalkText() {
        return this.talkText;
    }

    public final SpaceTextView getTitle() {
        return this.title;
    }

    public final RadiusImageView getFirstThumb() {
        return this.firstThumb;
    }

    public final RadiusImageView getSecondThumb() {
        return this.secondThumb;
    }

    public final RadiusImageView getThirdThumb() {
        return this.thirdThumb;
    }

    /**
     * Measures the title and the talk text with AT_MOST width specs, so a long string is
     * ellipsized within the space the button and thumbnails leave.
     */
    @Override // com.vivo.space.component.widget.SmartCustomLayout
    protected final void onMeasureContent(int i, int i2) {
        SpaceTextView spaceTextView = this.title;
        int measuredWidth = getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = spaceTextView.getLayoutParams();
        // A margin falls back to 0 whenever the layout params are not MarginLayoutParams; every
        // margin read below follows the same pattern.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        int i3 = measuredWidth - (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0);
        ViewGroup.LayoutParams layoutParams2 = spaceTextView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        int i4 = i3 - (marginLayoutParams2 != null ? marginLayoutParams2.rightMargin : 0);
        // Example for the title: a 1080px row, a 36px left margin, no right margin and a 239px
        // outer button width give an AT_MOST width of 805px.
        SpaceTextView spaceTextView3 = this.button;
        // The title may use the row's width except what the button takes.
        spaceTextView.measure(View.MeasureSpec.makeMeasureSpec(i4 - SmartCustomLayout.getChildOuterWidth(spaceTextView3), View.MeasureSpec.AT_MOST), SmartCustomLayout.measureChildHeightSpec(spaceTextView, this));
        // The thumbnails are measured before the talk text because the talk text's width below
        // subtracts their measured widths.
        RadiusImageView radiusImageView = this.firstThumb;
        measureChildIfVisible(radiusImageView);
        RadiusImageView radiusImageView2 = this.secondThumb;
        measureChildIfVisible(radiusImageView2);
        RadiusImageView radiusImageView3 = this.thirdThumb;
        measureChildIfVisible(radiusImageView3);
        // Example: row 1080px, talk text left margin 9px, button with margins 239px, and three
        // 39px thumbnails, the first after a 36px left margin and the others overlapping by 12px,
        // gives 1080 - 9 - 0 - 239 - (75 + 27 + 27) = 703px.
        SpaceTextView spaceTextView2 = this.talkText;
        int measuredWidth2 = getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams3 = spaceTextView2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
        int i5 = measuredWidth2 - (marginLayoutParams3 != null ? marginLayoutParams3.leftMargin : 0);
        // For the second and third thumbnails, the term 2*w - (w + margin) reduces to w - margin,
        // which is the part of that thumbnail not overlapping the previous one.
        ViewGroup.LayoutParams layoutParams4 = spaceTextView2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
        // The talk text shares its row with the button and the three thumbnails.
        spaceTextView2.measure(View.MeasureSpec.makeMeasureSpec(i5 - (marginLayoutParams4 != null ? marginLayoutParams4.rightMargin : 0)
                - SmartCustomLayout.getChildOuterWidth(spaceTextView3) - getMeasuredWidthWithLeftMargin(radiusImageView)
                - (2 * radiusImageView2.getMeasuredWidth() - getMeasuredWidthWithLeftMargin(radiusImageView2))
                - (2 * radiusImageView3.getMeasuredWidth() - getMeasuredWidthWithLeftMargin(radiusImageView3)),
                View.MeasureSpec.AT_MOST), SmartCustomLayout.measureChildHeightSpec(spaceTextView2, this));
        measureChildIfVisible(spaceTextView3);
        // Re-applies the size the row already has, so measuring the children does not change the
        // row's own width or height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Places the children left to right: the title at its margins, the thumbnail strip under it,
     * the talk text after the strip, and the button by its right margin.
     */
    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        SpaceTextView spaceTextView = this.title;
        ViewGroup.LayoutParams layoutParams = spaceTextView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        int i6 = marginLayoutParams != null ? marginLayoutParams.leftMargin : 0;
        ViewGroup.LayoutParams layoutParams2 = spaceTextView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        SmartCustomLayout.layoutChildAt(this, spaceTextView, i6, marginLayoutParams2 != null ? marginLayoutParams2.topMargin : 0);
        RadiusImageView radiusImageView = this.firstThumb;
        ViewGroup.LayoutParams layoutParams3 = radiusImageView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams3 = layoutParams3 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams3 : null;
        int i8 = marginLayoutParams3 != null ? marginLayoutParams3.leftMargin : 0;
        // The thumbnail strip starts at the title's bottom plus the first thumbnail's top margin,
        // and the other thumbnails and the talk text reuse the first thumbnail's top.
        int bottom = spaceTextView.getBottom();
        ViewGroup.LayoutParams layoutParams4 = radiusImageView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams4 = layoutParams4 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams4 : null;
        SmartCustomLayout.layoutChildAt(this, radiusImageView, i8, bottom + (marginLayoutParams4 != null ? marginLayoutParams4.topMargin : 0));
        // The second and third thumbnails overlap the previous one by their left margin.
        RadiusImageView radiusImageView2 = this.secondThumb;
        // Example with 39px thumbnails and dp4 = 12px: the first spans x 36 to 75, so the second
        // runs from 75 - 12 = 63 to 102, the third from 90 to 129, and the talk text starts at 129
        // + 9 = 138.
        int right = radiusImageView.getRight();
        ViewGroup.LayoutParams layoutParams5 = radiusImageView2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams5 = layoutParams5 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams5 : null;
        SmartCustomLayout.layoutChildAt(this, radiusImageView2, right - (marginLayoutParams5 != null ? marginLayoutParams5.leftMargin : 0), radiusImageView.getTop());
        RadiusImageView radiusImageView3 = this.thirdThumb;
        int right2 = radiusImageView2.getRight();
        ViewGroup.LayoutParams layoutParams6 = radiusImageView3.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams6 = layoutParams6 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams6 : null;
        SmartCustomLayout.layoutChildAt(this, radiusImageView3, right2 - (marginLayoutParams6 != null ? marginLayoutParams6.leftMargin : 0), radiusImageView.getTop());
        SpaceTextView spaceTextView2 = this.talkText;
        int right3 = radiusImageView3.getRight();
        ViewGroup.LayoutParams layoutParams7 = spaceTextView2.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams7 = layoutParams7 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams7 : null;
        // The talk text is aligned to the first thumbnail's top rather than centered against the
        // thumbnails.
        SmartCustomLayout.layoutChildAt(this, spaceTextView2, right3 + (marginLayoutParams7 != null ? marginLayoutParams7.leftMargin : 0), radiusImageView.getTop());
        SpaceTextView spaceTextView3 = this.button;
        ViewGroup.LayoutParams layoutParams8 = spaceTextView3.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams8 = layoutParams8 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams8 : null;
        int i7 = marginLayoutParams8 != null ? marginLayoutParams8.rightMargin : 0;
        // The button's right margin is passed as the horizontal argument and the offset from
        // getVerticalCenterOffset as the vertical one, with the true flag passed through to
        // layoutChild.
        layoutChild(spaceTextView3, i7, SmartCustomLayout.getVerticalCenterOffset(spaceTextView3, this), true);
    }

    // The child's measured width plus its left margin (0 without MarginLayoutParams).
    private static int getMeasuredWidthWithLeftMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return view.getMeasuredWidth() + (params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).leftMargin : 0);
    }

    /**
     * On a configuration change this sets only the button background, to a night or day drawable;
     * the title, the talk text and the row background are not touched here.
     */
    @Override // android.view.View
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (LibExtendHelper.isContextNightMode(getContext())) {
            this.button.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_recommend_zone_item_bottom_right_icon_night_bg));
        } else {
            this.button.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_recommend_zone_item_bottom_right_icon_bg));
        }
    }
}
