/*
 * Arranges a post's metadata line. The name, time, an optional lock icon with visibility text, and
 * an AI icon with its label run left to right, while an info text and an eye icon are placed from
 * the right padding. onMeasureContent measures every child and records the first row's height.
 * When the AI icon is shown and isRowOverflowing finds the summed child widths larger than the
 * width available, the height grows by a second row plus rowGap. onLayout reruns the same check
 * and either moves the AI pair to that second row or chains it after the visibility or time text.
 * The two visibility setters toggle the lock views and the AI views in pairs.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.c_2;
import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;
import app.symbol.SymbolConfig;
import app.symbol.VectorUtils;

import kotlin.comparisons.ComparisonsKt;

public final class PostInfoLayout extends SmartCustomLayout {
    private final SpaceTextView nameView;
    private final SpaceTextView timeView;
    private final SpaceSymImageView lockIconView;
    private final SpaceTextView visibilityView;
    private final SpaceSymImageView eyeIconView;
    private final SpaceTextView infoView;
    private final SpaceTextView aiTextView;
    private final SpaceSymImageView aiIconView;
    /**
     * Tallest outer height among the six first-row children, excluding the AI pair. It is written
     * by onMeasureContent and read by onLayout for vertical centering, so layout must come after a
     * measure.
     */
    private int topRowHeight;
    /**
     * Taller of the AI icon and text. It is updated only in the wrapping branch of
     * onMeasureContent and read only in the matching branch of onLayout.
     */
    private int bottomRowHeight;
    /**
     * Vertical space between the two rows, assigned at the end of the constructor.
     */
    private int rowGap;

    // 判断所有子视图能否放进一行
    private boolean isRowOverflowing() {
        // The margin subtracted is a fixed dp16 on each side, not the padding values set on the
        // view.
        int paddingHorizontal = getDimensionPixelSizeRes(R.dimen.dp16) * 2;

        int widthSum = 0;
        // The lock and visibility widths are counted only when the lock icon is shown.
        // setLockViewsVisibility toggles both together, so the visibility text drops out with the
        // lock. isShown is also false when any ancestor is not visible.
        if (lockIconView.isShown()) {
            widthSum += getVisibleChildOuterWidth(lockIconView) +
                    getVisibleChildOuterWidth(visibilityView) +
                    getVisibleChildOuterWidth(timeView) +
                    getVisibleChildOuterWidth(nameView) +
                    getVisibleChildOuterWidth(aiTextView) +
                    getVisibleChildOuterWidth(aiIconView) +
                    getVisibleChildOuterWidth(eyeIconView) +
                    getVisibleChildOuterWidth(infoView);
        } else {
            widthSum += getVisibleChildOuterWidth(timeView) +
                    getVisibleChildOuterWidth(nameView) +
                    getVisibleChildOuterWidth(aiTextView) +
                    getVisibleChildOuterWidth(aiIconView) +
                    getVisibleChildOuterWidth(eyeIconView) +
                    getVisibleChildOuterWidth(infoView);
        }

        // Example: a 1080 px measured width at a density where dp16 is 48 px leaves 984 px, and
        // children summing to 1000 px return true. The width comes from getMeasuredWidth, so the
        // result depends on the width already recorded when this runs.
        int availableWidth = getMeasuredWidth() - paddingHorizontal;
        return widthSum > availableWidth;
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // All eight children are measured first, because isRowOverflowing and the maxima below
        // read their measured sizes.
        measureChildIfVisible(lockIconView);
        measureChildIfVisible(visibilityView);
        measureChildIfVisible(nameView);
        measureChildIfVisible(timeView);
        measureChildIfVisible(aiTextView);
        measureChildIfVisible(aiIconView);
        measureChildIfVisible(infoView);
        measureChildIfVisible(eyeIconView);

        // The AI icon and text are left out of the first-row height because they may wrap to a row
        // of their own.
        topRowHeight = Math.max(getVisibleChildOuterHeight(lockIconView),
                Math.max(getVisibleChildOuterHeight(visibilityView),
                        Math.max(getVisibleChildOuterHeight(nameView),
                                Math.max(getVisibleChildOuterHeight(timeView),
                                        Math.max(getVisibleChildOuterHeight(infoView),
                                                getVisibleChildOuterHeight(eyeIconView))))));

        // Wrapping case: height is top padding, plus the first row's tallest child, plus the AI
        // row's taller child, plus rowGap. Bottom padding is not added; the constructor sets it to
        // 0.
        if (aiIconView.isShown() && isRowOverflowing()) {
            bottomRowHeight = Math.max(getVisibleChildOuterHeight(aiTextView), getVisibleChildOuterHeight(aiIconView));
            int width = getMeasuredWidth();
            int maxHeight = getPaddingTop() + ComparisonsKt.maxOf(getVisibleChildOuterHeight(lockIconView),
                    new int[]{getVisibleChildOuterHeight(visibilityView), getVisibleChildOuterHeight(nameView),
                            getVisibleChildOuterHeight(timeView), getVisibleChildOuterHeight(infoView),
                            getVisibleChildOuterHeight(eyeIconView)});
            maxHeight += Math.max(getVisibleChildOuterHeight(aiTextView), getVisibleChildOuterHeight(aiIconView));
            maxHeight += rowGap;
            setMeasuredDimension(width, maxHeight);
        } else {
            int width = getMeasuredWidth();
            // Single-row case: the AI views join the maximum because they share the first row, and
            // only top padding is added.
            int maxHeight = ComparisonsKt.maxOf(getVisibleChildOuterHeight(lockIconView),
                    new int[]{getVisibleChildOuterHeight(visibilityView), getVisibleChildOuterHeight(nameView),
                            getVisibleChildOuterHeight(timeView), getVisibleChildOuterHeight(aiTextView),
                            getVisibleChildOuterHeight(aiIconView), getVisibleChildOuterHeight(infoView),
                            getVisibleChildOuterHeight(eyeIconView)});
            setMeasuredDimension(width, maxHeight + getPaddingTop());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each first-row child is vertically centered in topRowHeight. With a 45 px row and a 39
        // px text, y = paddingTop + (45 - 39) / 2 = paddingTop + 3.
        int x = getPaddingLeft();
        int y = getPaddingTop();

        // 第一行布局
        layoutChildAt(this, nameView, x, y + (topRowHeight - nameView.getMeasuredHeight()) / 2);
        // Each next child starts at the previous child's right edge plus its own leftMargin when
        // its params are MarginLayoutParams, and with no gap otherwise. So the chain order name,
        // time, lock, visibility must be laid out in this sequence.
        x = nameView.getRight() + (timeView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) timeView.getLayoutParams()).leftMargin : 0);
        y = getPaddingTop();
        layoutChildAt(this, timeView, x, y + (topRowHeight - timeView.getMeasuredHeight()) / 2);
        x = timeView.getRight() + (lockIconView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) lockIconView.getLayoutParams()).leftMargin : 0);
        y = getPaddingTop();
        layoutChildAt(this, lockIconView, x, y + (topRowHeight - lockIconView.getMeasuredHeight()) / 2);
        x = lockIconView.getRight() + (visibilityView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) visibilityView.getLayoutParams()).leftMargin : 0);
        y = getPaddingTop();
        layoutChildAt(this, visibilityView, x, y + (topRowHeight - visibilityView.getMeasuredHeight()) / 2);
        // infoView and eyeIconView go through layoutChild with true, and their x offsets are built
        // from paddingRight instead of paddingLeft. The eye's offset adds infoView's measured
        // width and the eye's rightMargin, placing it beside the info text counted from the same
        // side.
        x = getPaddingRight();
        y = getPaddingTop();
        layoutChild(infoView, x, y + (topRowHeight - infoView.getMeasuredHeight()) / 2, true);
        x = getPaddingRight() + infoView.getMeasuredWidth() + (eyeIconView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) eyeIconView.getLayoutParams()).rightMargin : 0);
        y = getPaddingTop();
        layoutChild(eyeIconView, x, y + (topRowHeight - eyeIconView.getMeasuredHeight()) / 2, true);

        // AI 图标与文字：放不下时换到第二行
        if (aiIconView.isShown() && isRowOverflowing()) {
            // The overflow check is recomputed here instead of stored. It matches the measure pass
            // only while this view's width and the children's measured widths are unchanged since
            // measuring.
            x = getPaddingLeft();
            // Second row: with paddingTop 72, topRowHeight 45, rowGap 12, bottomRowHeight 45 and a
            // 39 px icon, y = 72 + 45 + (45 - 39) / 2 + 12 = 132.
            y = getPaddingTop() + topRowHeight + (bottomRowHeight - aiIconView.getMeasuredHeight()) / 2 + rowGap;
            layoutChildAt(this, aiIconView, x, y);
            x = aiIconView.getRight() + (aiTextView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) aiTextView.getLayoutParams()).leftMargin : 0);
            y = getPaddingTop() + topRowHeight + (bottomRowHeight - aiTextView.getMeasuredHeight()) / 2 + rowGap;
            layoutChildAt(this, aiTextView, x, y);
        } else if (lockIconView.isShown()) {
            // Single row with the lock shown: the AI icon follows the visibility text, offset by
            // its own leftMargin.
            x = visibilityView.getRight() + (aiIconView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) aiIconView.getLayoutParams()).leftMargin : 0);
            y = getPaddingTop();
            layoutChildAt(this, aiIconView, x, y + (topRowHeight - aiIconView.getMeasuredHeight()) / 2);
            x = aiIconView.getRight() + (aiTextView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) aiTextView.getLayoutParams()).leftMargin : 0);
            y = getPaddingTop();
            layoutChildAt(this, aiTextView, x, y + (topRowHeight - aiTextView.getMeasuredHeight()) / 2);
        } else {
            // Single row without the lock: the AI icon follows the time text directly.
            x = timeView.getRight() + (aiIconView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) aiIconView.getLayoutParams()).leftMargin : 0);
            y = getPaddingTop();
            layoutChildAt(this, aiIconView, x, y + (topRowHeight - aiIconView.getMeasuredHeight()) / 2);
            x = aiIconView.getRight() + (aiTextView.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) aiTextView.getLayoutParams()).leftMargin : 0);
            y = getPaddingTop();
            layoutChildAt(this, aiTextView, x, y + (topRowHeight - aiTextView.getMeasuredHeight()) / 2);
        }
    }

    /**
     * Keeps the lock icon and visibility text in the same state. The width sum and the choice of
     * anchor for the AI icon both test only the lock icon.
     */
    public final void setLockViewsVisibility(int visibility) {
        lockIconView.setVisibility(visibility);
        visibilityView.setVisibility(visibility);
    }

    /**
     * Children are added in the order name, time, lock, visibility, info, eye, AI text, AI icon.
     * Text sizes pass unit 0, which is raw pixels, with values from dimension resources.
     */
    public PostInfoLayout(Context context) {
        super(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams;
        layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        setPadding(this.getDimensionPixelSizeRes(R.dimen.os_page_margin), this.getDimensionPixelSizeRes(R.dimen.dp24), this.getDimensionPixelSizeRes(R.dimen.os_page_margin), 0);
        setLayoutParams(layoutParams);
        SpaceTextView nameTextView;
        nameTextView = new SpaceTextView(context);
        nameTextView.setTextSize(0, this.getDimensionPixelSizeRes(R.dimen.sp12));
        nameTextView.setTextColor(this.getColorRes(R.color.color_999999));
        nameTextView.applyTextStyle();
        SmartCustomLayout.DefaultMarginLayoutParams nameTextViewLayoutParams;
        nameTextViewLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        nameTextView.setLayoutParams(nameTextViewLayoutParams);
        this.addView((View)nameTextView);
        nameView = nameTextView;
        SpaceTextView timeTextView;
        timeTextView = new SpaceTextView(context);
        timeTextView.setTextSize(0, this.getDimensionPixelSizeRes(R.dimen.sp12));
        timeTextView.setTextColor(this.getColorRes(R.color.color_999999));
        timeTextView.applyTextStyle();
        SmartCustomLayout.DefaultMarginLayoutParams timeTextViewLayoutParams;
        timeTextViewLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        timeTextViewLayoutParams.leftMargin = this.getDimensionPixelSizeRes(R.dimen.dp10);
        timeTextView.setLayoutParams(timeTextViewLayoutParams);
        this.addView((View)timeTextView);
        timeView = timeTextView;
        SpaceSymImageView spaceSymImageView;
        spaceSymImageView = new SpaceSymImageView(context);
        // The lock icon's square size is the dp13 dimension scaled by
        // VectorUtils.getScaledFontSize for this context.
        int defaultSize = VectorUtils.getScaledFontSize(this.getDimensionPixelSizeRes(R.dimen.dp13), context);
        SmartCustomLayout.DefaultMarginLayoutParams lockIconViewLayoutParams;
        lockIconViewLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(defaultSize, defaultSize);
        lockIconViewLayoutParams.leftMargin = this.getDimensionPixelSizeRes(R.dimen.dp10);
        spaceSymImageView.setLayoutParams(lockIconViewLayoutParams);
        SymbolConfig symbolConfig;
        symbolConfig = new SymbolConfig();
        symbolConfig.setSymbolUnicode(this.getStringRes(R.string.space_lib_sym_code_10309b));
        symbolConfig.setLightAlpha(k1_2.a(c_2.a(symbolConfig, this.getDimensionPixelSizeRes(R.dimen.sp10)), R.integer.space_lib_sym_weight_500, symbolConfig).getInteger(R.integer.space_lib_symbol_alpha_70));
        symbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_alpha_55));
        int drawableRes = com.vivo.space.forum.R.drawable.space_forum_activity_tab_item_view_lock_drawable;
        // The light and dark shades of the lock symbol use the same drawable.
        symbolConfig.setLightShade(drawableRes);
        symbolConfig.setDarkShade(com.vivo.space.forum.R.drawable.space_forum_activity_tab_item_view_lock_drawable);
        spaceSymImageView.setSymbolStyle(symbolConfig);
        this.addView((View)spaceSymImageView);
        lockIconView = spaceSymImageView;
        SpaceTextView visibilityTextView;
        visibilityTextView = new SpaceTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams visibilityLayoutParams;
        visibilityLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        visibilityLayoutParams.leftMargin = this.getDimensionPixelSizeRes(R.dimen.dp2);
        visibilityTextView.setLayoutParams(visibilityLayoutParams);
        visibilityTextView.setTextSize(0, this.getDimensionPixelSizeRes(R.dimen.sp12));
        visibilityTextView.setTextColor(this.getColorRes(R.color.color_999999));
        visibilityTextView.applyTextStyle();
        // The visibility text starts with a fixed string resource; setLockViewsVisibility only
        // changes whether it is shown.
        visibilityTextView.setText(this.getStringRes(com.vivo.space.forum.R.string.space_forum_post_visible_range_false));
        this.addView((View)visibilityTextView);
        visibilityView = visibilityTextView;
        SpaceTextView infoTextView;
        infoTextView = new SpaceTextView(context);
        infoTextView.setTextSize(0, this.getDimensionPixelSizeRes(R.dimen.sp10));
        infoTextView.applyTextStyle();
        infoTextView.setTextColor(this.getColorRes(R.color.color_999999));
        SmartCustomLayout.DefaultMarginLayoutParams infoViewLayoutParams;
        infoViewLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        infoTextView.setLayoutParams(infoViewLayoutParams);
        this.addView((View)infoTextView);
        infoView = infoTextView;
        SpaceSymImageView spaceSymImageView2;
        spaceSymImageView2 = new SpaceSymImageView(context);
        spaceSymImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SmartCustomLayout.DefaultMarginLayoutParams eyeIconLayoutParams;
        // The eye icon is a fixed dp15 square. Its dp2 rightMargin is the value onLayout adds to
        // its x offset.
        eyeIconLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(this.getDimensionPixelSizeRes(R.dimen.dp15), this.getDimensionPixelSizeRes(R.dimen.dp15));
        eyeIconLayoutParams.rightMargin = this.getDimensionPixelSizeRes(R.dimen.dp2);
        spaceSymImageView2.setLayoutParams(eyeIconLayoutParams);
        SymbolConfig eyeSymbolConfig;
        eyeSymbolConfig = new SymbolConfig();
        eyeSymbolConfig.setSymbolUnicode(this.getStringRes(R.string.space_lib_sym_code_103048));
        Resources resources = c_2.a(eyeSymbolConfig, this.getDimensionPixelSizeRes(R.dimen.sp12));
        eyeSymbolConfig.setWeight(resources.getInteger(R.integer.space_lib_sym_weight_400));
        eyeSymbolConfig.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_alpha_55));
        eyeSymbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_alpha_55));
        eyeSymbolConfig.setLightShade(com.vivo.space.forum.R.drawable.space_forum_eye_view_day);
        eyeSymbolConfig.setDarkShade(com.vivo.space.forum.R.drawable.space_forum_eye_view_night);
        eyeSymbolConfig.clampLevel();
        spaceSymImageView2.setSymbolStyle(eyeSymbolConfig);
        this.addView((View)spaceSymImageView2);
        eyeIconView = spaceSymImageView2;
        SpaceTextView aiText;
        aiText = new SpaceTextView(context);
        aiText.setTextSize(0, this.getDimensionPixelSizeRes(R.dimen.sp12));
        aiText.applyTextStyle();
        aiText.setTextColor(this.getColorRes(R.color.color_999999));
        SmartCustomLayout.DefaultMarginLayoutParams aiTextLayoutParams;
        aiTextLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        aiTextLayoutParams.leftMargin = this.getDimensionPixelSizeRes(R.dimen.dp2);
        aiText.setLayoutParams(aiTextLayoutParams);
        this.addView((View)aiText);
        aiTextView = aiText;
        SpaceSymImageView spaceSymImageView3;
        spaceSymImageView3 = new SpaceSymImageView(context);
        spaceSymImageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SmartCustomLayout.DefaultMarginLayoutParams aiIconLayoutParams;
        // The AI icon's dp10 leftMargin is its gap from the visibility or time text on the first
        // row. On the second row the icon starts at paddingLeft and this margin is not used.
        aiIconLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(this.getDimensionPixelSizeRes(R.dimen.dp15), this.getDimensionPixelSizeRes(R.dimen.dp15));
        aiIconLayoutParams.leftMargin = this.getDimensionPixelSizeRes(R.dimen.dp10);
        spaceSymImageView3.setLayoutParams(aiIconLayoutParams);
        SymbolConfig aiSymbolConfig;
        aiSymbolConfig = new SymbolConfig();
        aiSymbolConfig.setSymbolUnicode(this.getStringRes(R.string.space_lib_sym_code_103068));
        aiSymbolConfig.setFontSize(this.getDimensionPixelSizeRes(R.dimen.sp12));
        aiSymbolConfig.setWeight(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_sym_weight_400));
        aiSymbolConfig.setLightAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_alpha_55));
        aiSymbolConfig.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(R.integer.space_lib_symbol_alpha_55));
        aiSymbolConfig.setLightShade(com.vivo.space.forum.R.drawable.space_forum_ai_info_day);
        aiSymbolConfig.setDarkShade(com.vivo.space.forum.R.drawable.space_forum_ai_info_night);
        aiSymbolConfig.clampLevel();
        spaceSymImageView3.setSymbolStyle(aiSymbolConfig);
        this.addView((View)spaceSymImageView3);
        aiIconView = spaceSymImageView3;
        // rowGap is only read during measure and layout, so setting it after the children are
        // built is enough.
        rowGap = this.getDimensionPixelSizeRes(R.dimen.dp4);
    }

    /**
     * Wrapping depends only on aiIconView's isShown, so both AI views are toggled together to keep
     * the label with its icon.
     */
    public final void setAiViewsVisibility(int visibility) {
        aiTextView.setVisibility(visibility);
        aiIconView.setVisibility(visibility);
    }

    /**
     * Exposes the AI icon to callers. Changing its visibility here alone does not change the AI
     * text, unlike setAiViewsVisibility.
     */
    public final SpaceSymImageView getAiIconView() {
        return aiIconView;
    }

    public final SpaceTextView getAiTextView() {
        return aiTextView;
    }

    public final SpaceTextView getTimeView() {
        return timeView;
    }

    public final SpaceTextView getNameView() {
        return nameView;
    }

    public final SpaceTextView getInfoView() {
        return infoView;
    }

    public final SpaceSymImageView getEyeIconView() {
        return eyeIconView;
    }
}
