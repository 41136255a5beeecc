/*
 * Builds a two-row card entirely in code: an icon and title on the left with a label and progress
 * icon toward the right, then a subtitle row followed by extra, lineIcon, count and extraHidden.
 * The constructor creates each child with its margins, pixel text sizes and colors. It picks the
 * background and text colors from night mode, the icon size from font level and the label width
 * from screen type. onMeasureContent sums the title and optional subtitle rows into the height,
 * and narrows the subtitle when extraHidden is shown. onLayout places the children in a chain,
 * each from edges of those placed before it. onConfigurationChanged refreshes the background and
 * label width, and the getters hand the children to callers, who fill in content and visibility.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.ImageTouchAreaExpander;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

import app.display.FontSizeUtil;

public final class ProposalView extends SmartCustomLayout {
    private final AppCompatImageView icon;
    private final SpaceTextView title;
    private final SpaceTextView label;
    private final AppCompatImageView progressIcon;
    private final AppCompatTextView subtitle;
    private final AppCompatTextView count;
    private final SpaceImageView lineIcon;
    private final AppCompatTextView extra;
    /**
     * Starts GONE and has no margins; once a caller shows it, onMeasureContent narrows subtitle by
     * this view's outer width and onLayout puts it flush against subtitle's right edge.
     */
    private final AppCompatTextView extraHidden;

    public ProposalView(Context context) {
        super(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills its parent's width and
        // wraps its height; margins are dp15 on both sides, dp8 above and dp6 below.
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        defaultMarginLayoutParams.setMargins(getDimensionPixelSizeRes(R.dimen.dp15),
                getDimensionPixelSizeRes(R.dimen.dp8),
                getDimensionPixelSizeRes(R.dimen.dp15),
                getDimensionPixelSizeRes(R.dimen.dp6));
        setLayoutParams(defaultMarginLayoutParams);
        toggleDelegateState(true);
        // The background is chosen from the context's night mode here and chosen again in
        // onConfigurationChanged, so a theme change after creation still swaps it.
        setDelegateBackground(LibExtendHelper.isContextNightMode(context) ? getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_proposal_night) : getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_proposal));

        AppCompatImageView iconView = new AppCompatImageView(context);
        // The icon size shrinks for the larger font levels
        int a = getDimensionPixelSizeRes(R.dimen.dp16);
        // Only font levels 1 and 2 change the size, to dp10 and dp11; every other level keeps
        // dp16, and the one value serves as both width and height.
        switch (FontSizeUtil.getPageFontLevel(context)) {
            case 1: {
                a = getDimensionPixelSizeRes(R.dimen.dp10);
                break;
            }
            case 2: {
                a = getDimensionPixelSizeRes(R.dimen.dp11);
                break;
            }
        }
        SmartCustomLayout.DefaultMarginLayoutParams iconMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(a, a);
        // onLayout reads this dp1 top margin back to push the icon below the top padding.
        iconMarginLayoutParams.topMargin = getDimensionPixelSizeRes(R.dimen.dp1);
        iconView.setLayoutParams(iconMarginLayoutParams);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iconView);
        icon = iconView;

        SpaceTextView titleView = new SpaceTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams1 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        defaultMarginLayoutParams1.leftMargin = getDimensionPixelSizeRes(R.dimen.dp7);
        titleView.setLayoutParams(defaultMarginLayoutParams1);
        titleView.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? R.color.color_546fff : R.color.color_415fff));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sp dimension, already converted to pixels
        // by the resource lookup, is not scaled a second time; the other text views use the same
        // unit.
        titleView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp15));
        titleView.applyTitleStyle();
        addView(titleView);
        title = titleView;

        SpaceTextView spaceTextView = new SpaceTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        defaultMarginLayoutParams2.rightMargin = getDimensionPixelSizeRes(R.dimen.dp6);
        spaceTextView.setLayoutParams(defaultMarginLayoutParams2);
        spaceTextView.setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_99000000));
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        spaceTextView.setEllipsize(TextUtils.TruncateAt.END);
        spaceTextView.setMaxLines(1);
        // The label's max width depends on screen type: dp135 on S, dp335 on M or L, and no limit
        // for any other type. With one line and end ellipsis, longer text is cut to that width.
        if (ForumScreenHelper.getCurrentScreenType(context, false) == ForumScreenHelper.ScreenType.S_SCREEN) {
            spaceTextView.setMaxWidth(getDimensionPixelSizeRes(R.dimen.dp135));
        } else if (ForumScreenHelper.getCurrentScreenType(null, false) == ForumScreenHelper.ScreenType.M_SCREEN
                || ForumScreenHelper.getCurrentScreenType(null, false) == ForumScreenHelper.ScreenType.L_SCREEN) {
            spaceTextView.setMaxWidth(getDimensionPixelSizeRes(R.dimen.dp335));
        }
        addView(spaceTextView);
        label = spaceTextView;

        AppCompatImageView appCompatImageView = new AppCompatImageView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp15), getDimensionPixelSizeRes(R.dimen.dp15));
        appCompatImageView.setLayoutParams(marginLayoutParams3);
        LibExtendHelper.setViewNightMode(0, appCompatImageView);
        appCompatImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        appCompatImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_questions_see_progress_icon);
        addView(appCompatImageView);
        int dimensionPixelSizeRes = getDimensionPixelSizeRes(R.dimen.dp10);
        // Posting queues the ImageTouchAreaExpander, with dp10 passed in, on the view's message
        // queue instead of running it inside this constructor.
        appCompatImageView.post(new ImageTouchAreaExpander(appCompatImageView, dimensionPixelSizeRes));
        progressIcon = appCompatImageView;

        AppCompatTextView appCompatTextView = new AppCompatTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams4.topMargin = getDimensionPixelSizeRes(R.dimen.dp7);
        appCompatTextView.setLayoutParams(marginLayoutParams4);
        appCompatTextView.setTextColor(getColorRes(R.color.color_000000));
        appCompatTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        appCompatTextView.setMaxLines(1);
        appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(appCompatTextView);
        subtitle = appCompatTextView;

        AppCompatTextView countTextView = new AppCompatTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams5 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams5.leftMargin = getDimensionPixelSizeRes(R.dimen.dp8);
        countTextView.setLayoutParams(marginLayoutParams5);
        // Gravity 17 is Gravity.CENTER; extra and extraHidden use the same value.
        countTextView.setGravity(17);
        countTextView.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? R.color.color_546fff : R.color.color_415fff));
        countTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        addView(countTextView);
        count = countTextView;

        SpaceImageView spaceImageView = new SpaceImageView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams6 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams6.leftMargin = getDimensionPixelSizeRes(R.dimen.dp8);
        spaceImageView.setLayoutParams(marginLayoutParams6);
        spaceImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_question_post_line_icon);
        spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // lineIcon starts GONE, yet onLayout still places count from lineIcon's right edge.
        spaceImageView.setVisibility(View.GONE);
        addView(spaceImageView);
        lineIcon = spaceImageView;

        AppCompatTextView extraTextView = new AppCompatTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams7 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams7.leftMargin = getDimensionPixelSizeRes(R.dimen.dp16);
        extraTextView.setLayoutParams(marginLayoutParams7);
        extraTextView.setGravity(17);
        extraTextView.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? R.color.color_546fff : R.color.color_415fff));
        extraTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        addView(extraTextView);
        extra = extraTextView;

        AppCompatTextView extraHiddenTextView = new AppCompatTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams marginLayoutParams8 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        extraHiddenTextView.setLayoutParams(marginLayoutParams8);
        extraHiddenTextView.setGravity(17);
        extraHiddenTextView.setTextColor(getColorRes(LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? R.color.color_546fff : R.color.color_415fff));
        extraHiddenTextView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        addView(extraHiddenTextView);
        extraHiddenTextView.setVisibility(View.GONE);
        extraHidden = extraHiddenTextView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDelegateBackground(LibExtendHelper.isContextNightMode(getContext()) ? getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_proposal_night) : getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_proposal));
        // Unlike the constructor, every screen type other than S gets dp335 here, so after a
        // configuration change the label always has a max width.
        if (ForumScreenHelper.getCurrentScreenType(getContext(), false) == ForumScreenHelper.ScreenType.S_SCREEN) {
            label.setMaxWidth(getDimensionPixelSizeRes(R.dimen.dp135));
        } else {
            label.setMaxWidth(getDimensionPixelSizeRes(R.dimen.dp335));
        }
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // All children are measured first, because the sums below and onLayout read their measured
        // sizes.
        measureChildIfVisible(icon);
        measureChildIfVisible(title);
        measureChildIfVisible(label);
        measureChildIfVisible(progressIcon);
        measureChildIfVisible(subtitle);
        measureChildIfVisible(count);
        measureChildIfVisible(lineIcon);
        measureChildIfVisible(extra);
        measureChildIfVisible(extraHidden);

        // Only the title, the padding and a visible subtitle add to the height; icon, label,
        // progressIcon and the trailing texts do not, so the first row is as tall as the title's
        // outer height. Example: title outer 60, padding 20 and 20, visible subtitle outer 50
        // gives 150.
        int totalContentHeight = 0;
        totalContentHeight += getChildOuterHeight(title);
        totalContentHeight += getPaddingTop();
        totalContentHeight += getPaddingBottom();
        if (subtitle.getVisibility() == View.VISIBLE) {
            totalContentHeight += getChildOuterHeight(subtitle);
        }
        if (extraHidden.getVisibility() == View.VISIBLE) {
            // Example: measured width 1000, padding 40 and 40, extraHidden outer width 120 gives
            // subtitle an AT_MOST width of 800, so its ellipsis starts before extraHidden.
            if (subtitle.getVisibility() == View.VISIBLE && extraHidden.getVisibility() == View.VISIBLE) {
                // Leave room on the subtitle row for the trailing text
                int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                        - getChildOuterWidth(extraHidden);
                subtitle.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                        subtitle.getMeasuredHeight());
            }
        }
        // The width stays as already measured; only the height comes from the sum above.
        setMeasuredDimension(getMeasuredWidth(), totalContentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Keep this order: each later call reads getRight, getTop or getBottom of a child placed
        // earlier in this pass, so reordering would read positions left over from a previous
        // layout.
        layoutChildAt(this, icon, getPaddingLeft(), getPaddingTop() + (icon.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) icon.getLayoutParams()).topMargin : 0));
        // The title is centered on the icon's height: icon height 48 and title height 60 give an
        // offset of -6, so a taller title starts 6 px above the icon's top.
        layoutChildAt(this, title, icon.getRight() + (title.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) title.getLayoutParams()).leftMargin : 0), icon.getTop() + (icon.getMeasuredHeight() - title.getMeasuredHeight()) / 2);
        // The calls passing true take offsets built up from paddingRight: progressIcon's is the
        // padding alone, and label's adds progressIcon's width and label's dp6 right margin, so
        // label sits just before progressIcon on the first row.
        layoutChild(progressIcon, getPaddingRight(), icon.getTop() + (icon.getMeasuredHeight() - progressIcon.getMeasuredHeight()) / 2, true);
        layoutChild(label, getPaddingRight() + progressIcon.getMeasuredWidth() + (label.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) label.getLayoutParams()).rightMargin : 0), icon.getTop() + (icon.getMeasuredHeight() - label.getMeasuredHeight()) / 2, true);
        // The subtitle starts at the left padding, not after the icon, and dp7 below the title's
        // bottom.
        layoutChildAt(this, subtitle, getPaddingLeft(), title.getBottom() + (subtitle.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) subtitle.getLayoutParams()).topMargin : 0));
        // extra, lineIcon and count follow subtitle's right edge in that order with dp16, dp8 and
        // dp8 gaps; lineIcon is centered on extra's height, measured from subtitle's top.
        layoutChildAt(this, extra, subtitle.getRight() + (extra.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) extra.getLayoutParams()).leftMargin : 0), subtitle.getTop());
        layoutChildAt(this, lineIcon, extra.getRight() + (lineIcon.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) lineIcon.getLayoutParams()).leftMargin : 0), subtitle.getTop() + (extra.getMeasuredHeight() - lineIcon.getMeasuredHeight()) / 2);
        layoutChildAt(this, count, lineIcon.getRight() + (count.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) count.getLayoutParams()).leftMargin : 0), subtitle.getTop());
        // extraHidden has no gap, so it starts exactly at subtitle's right edge, in the room
        // onMeasureContent left by narrowing subtitle.
        layoutChildAt(this, extraHidden, subtitle.getRight(), subtitle.getTop());
    }

    /**
     * The getters return the live children, so callers set text, images and visibility on them
     * directly; showing or hiding subtitle or extraHidden changes the height and subtitle width at
     * the next measure.
     */
    public final AppCompatTextView getCount() {
        return count;
    }

    public final SpaceTextView getLabel() {
        return label;
    }

    public final AppCompatImageView getIcon() {
        return icon;
    }

    public final SpaceTextView getTitle() {
        return title;
    }

    public final AppCompatTextView getSubtitle() {
        return subtitle;
    }

    public final SpaceImageView getLineIcon() {
        return lineIcon;
    }

    public final AppCompatTextView getExtra() {
        return extra;
    }

    public final AppCompatImageView getProgressIcon() {
        return progressIcon;
    }

    public final AppCompatTextView getExtraHidden() {
        return extraHidden;
    }

}
