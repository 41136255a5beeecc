/*
 * Builds and positions the header of a post's comment section as one custom layout: a bold title
 * with a count beside it, a second bold label with its own count further right, a short line under
 * each label, a sort label and icon pinned to the right end of the title row, and below them a
 * round avatar next to a one-line prompt with a start icon. The constructor creates every child
 * and fixes its size and margins. onMeasureContent sizes the children, and onLayout places each
 * one from the edges of children it has already placed, so the order of calls inside onLayout
 * matters. The getters hand the children out so other code can change them after construction.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class CommentHeaderView extends SmartCustomLayout {

    /**
     * Round image placed under the title row at the left padding; its outer width is taken off the
     * width given to the prompt.
     */
    private final SpaceImageView avatarView;

    /**
     * Fixed 10dp by 3dp line placed under the title, 30dp in from the title's left edge.
     */
    private final View dividerView;

    /**
     * Count text 5dp right of the title; its bottom, not the title's, decides where the prompt row
     * starts.
     */
    private final AppCompatTextView commentCountView;

    /**
     * One-line prompt beside the avatar, and the only child here measured with a width computed in
     * onMeasureContent instead of through measureChildIfVisible.
     */
    private final FaceTextView middleTitleView;

    /**
     * Line under the second label; it starts GONE, and it is the only child whose background
     * onConfigurationChanged swaps.
     */
    private final View nightDividerView;

    /**
     * Count next to the second label, set to "0" until other code changes it.
     */
    private final AppCompatTextView relevanceCountView;

    /**
     * Second label, 17dp right of the comment count on the title row; its height is not part of
     * the measured height, which counts only the title for that row.
     */
    private final AppCompatTextView relevanceTextView;

    /**
     * Zero-sized view that measurement stretches to the combined box of the sort label and icon
     * and that layout puts at the label's top-left corner.
     */
    private final View spacerView;

    /**
     * Sort label placed just left of the icon, shifted left by its own outer width.
     */
    private final SpaceTextView sortTextView;

    /**
     * Icon pinned to the right padding edge and centred on the title row.
     */
    private final SpaceImageView sortIconView;

    /**
     * Bold title at the top-left padding corner; every other child is placed from it or from a
     * child placed from it.
     */
    private final AppCompatTextView titleView;

    /**
     * Measures the children in turn, then sets the height to the vertical padding plus the stacked
     * outer heights of the title, both lines and the prompt. The avatar, the counts and the second
     * label are not in that sum, so the title row takes its height from the title and the lower
     * row from the prompt. The width passed on is whatever getMeasuredWidth() already reports, so
     * that width must be recorded before this method runs.
     */
    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.MarginLayoutParams layoutParams;
        AppCompatTextView textView = this.titleView;
        measureChildIfVisible(textView);
        measureChildIfVisible(this.commentCountView);
        View divider = this.dividerView;
        measureChildIfVisible(divider);
        measureChildIfVisible(this.relevanceTextView);
        measureChildIfVisible(this.relevanceCountView);
        View nightDividerView = this.nightDividerView;
        measureChildIfVisible(nightDividerView);
        SpaceImageView avatarView = this.avatarView;
        measureChildIfVisible(avatarView);
        FaceTextView middleTitleView = this.middleTitleView;
        // The avatar is measured just above because its outer width is taken off here.
        int width = getMeasuredWidth() - SmartCustomLayout.getChildOuterWidth(avatarView);
        ViewGroup.LayoutParams layoutParams2 = middleTitleView.getLayoutParams();
        layoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
        // 1073741824 is MeasureSpec.EXACTLY, so the prompt fills the rest of the row and its
        // ellipsis cuts at that edge; e.g. width 1000, avatar outer width 84, prompt left margin
        // 24 and paddings of 48 on each side give an exact width of 1000 - 84 - 24 - 48 - 48 =
        // 796.
        middleTitleView.measure(View.MeasureSpec.makeMeasureSpec((width - (layoutParams != null ? layoutParams.leftMargin : 0)) - getPaddingLeft() - getPaddingRight(), 1073741824), SmartCustomLayout.measureChildHeightSpec(this.middleTitleView, this));
        SpaceTextView sortTextView = this.sortTextView;
        measureChildIfVisible(sortTextView);
        SpaceImageView sortIconView = this.sortIconView;
        measureChildIfVisible(sortIconView);
        // The spacer gets an exact box as wide as the sort label plus the icon and as tall as the
        // taller of the two, so both must be measured before this line.
        this.spacerView.measure(View.MeasureSpec.makeMeasureSpec(SmartCustomLayout.getVisibleChildOuterWidth(sortTextView) + SmartCustomLayout.getVisibleChildOuterWidth(sortIconView), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.max(SmartCustomLayout.getVisibleChildOuterHeight(sortTextView), SmartCustomLayout.getVisibleChildOuterHeight(sortIconView)), 1073741824));
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + getPaddingBottom() + SmartCustomLayout.getChildOuterHeight(textView) + SmartCustomLayout.getVisibleChildOuterHeight(divider) + SmartCustomLayout.getVisibleChildOuterHeight(nightDividerView) + SmartCustomLayout.getVisibleChildOuterHeight(this.middleTitleView));
    }

    /**
     * Places the children in dependency order: each position is read from the edges of a child
     * laid out earlier in this method, so moving a layoutChildAt call above the child it reads
     * would use that child's old bounds. The bounds passed in are not used; positions come from
     * padding, margins and measured sizes.
     */
    @Override
    protected final void onLayout(boolean changed, int l, int t2, int r2, int b2) {
        ViewGroup.MarginLayoutParams layoutParams;
        ViewGroup.MarginLayoutParams layoutParams2;
        ViewGroup.MarginLayoutParams layoutParams3;
        ViewGroup.MarginLayoutParams layoutParams4;
        ViewGroup.MarginLayoutParams layoutParams5;
        ViewGroup.MarginLayoutParams layoutParams6;
        ViewGroup.MarginLayoutParams layoutParams7;
        ViewGroup.MarginLayoutParams layoutParams8;
        ViewGroup.MarginLayoutParams layoutParams9;
        ViewGroup.MarginLayoutParams layoutParams10;
        int i = 0;
        AppCompatTextView titleView = this.titleView;
        // The title anchors the top-left padding corner, and the other children on the title row
        // share its top at getPaddingTop().
        SmartCustomLayout.layoutChildAt(this, titleView, getPaddingLeft(), getPaddingTop());
        AppCompatTextView commentCountView = this.commentCountView;
        int right = titleView.getRight();
        ViewGroup.LayoutParams layoutParams14 = commentCountView.getLayoutParams();
        layoutParams = layoutParams14 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams14 : null;
        // When a child has no margin params, its margin counts as zero here and in every placement
        // below.
        SmartCustomLayout.layoutChildAt(this, commentCountView, right + (layoutParams != null ? layoutParams.leftMargin : 0), getPaddingTop());
        View dividerView = this.dividerView;
        int left = titleView.getLeft();
        ViewGroup.LayoutParams layoutParams15 = dividerView.getLayoutParams();
        layoutParams2 = layoutParams15 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams15 : null;
        int marginStart = left + (layoutParams2 != null ? layoutParams2.leftMargin : 0);
        int bottom = titleView.getBottom();
        ViewGroup.LayoutParams layoutParams16 = dividerView.getLayoutParams();
        layoutParams3 = layoutParams16 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams16 : null;
        // The line sits under the title by its 4dp top margin and starts 30dp in from the title's
        // left.
        SmartCustomLayout.layoutChildAt(this, dividerView, marginStart, bottom + (layoutParams3 != null ? layoutParams3.topMargin : 0));
        AppCompatTextView relevanceTextView = this.relevanceTextView;
        int right2 = commentCountView.getRight();
        ViewGroup.LayoutParams layoutParams17 = relevanceTextView.getLayoutParams();
        layoutParams4 = layoutParams17 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams17 : null;
        // Chained after the count: x is the count's right edge plus the 17dp margin, e.g. a right
        // edge of 300 and a margin of 51 put the label at 351.
        SmartCustomLayout.layoutChildAt(this, relevanceTextView, right2 + (layoutParams4 != null ? layoutParams4.leftMargin : 0), getPaddingTop());
        AppCompatTextView relevanceCountView = this.relevanceCountView;
        int right3 = relevanceTextView.getRight();
        ViewGroup.LayoutParams layoutParams18 = relevanceCountView.getLayoutParams();
        layoutParams5 = layoutParams18 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams18 : null;
        SmartCustomLayout.layoutChildAt(this, relevanceCountView, right3 + (layoutParams5 != null ? layoutParams5.leftMargin : 0), getPaddingTop());
        View nightDividerView = this.nightDividerView;
        int left2 = relevanceTextView.getLeft();
        ViewGroup.LayoutParams layoutParams19 = nightDividerView.getLayoutParams();
        layoutParams6 = layoutParams19 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams19 : null;
        int marginStart2 = left2 + (layoutParams6 != null ? layoutParams6.leftMargin : 0);
        int bottom2 = relevanceTextView.getBottom();
        ViewGroup.LayoutParams layoutParams20 = nightDividerView.getLayoutParams();
        layoutParams7 = layoutParams20 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams20 : null;
        // Same offsets as the first line, taken from the second label instead of the title.
        SmartCustomLayout.layoutChildAt(this, nightDividerView, marginStart2, bottom2 + (layoutParams7 != null ? layoutParams7.topMargin : 0));
        SpaceImageView avatarView = this.avatarView;
        int paddingLeft = getPaddingLeft();
        int bottom3 = titleView.getBottom();
        ViewGroup.LayoutParams layoutParams21 = avatarView.getLayoutParams();
        layoutParams8 = layoutParams21 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams21 : null;
        // The avatar hangs off the title's bottom plus its 16dp top margin, while the prompt below
        // hangs off the comment count's bottom, so the two tops match only when those bottoms do.
        SmartCustomLayout.layoutChildAt(this, avatarView, paddingLeft, bottom3 + (layoutParams8 != null ? layoutParams8.topMargin : 0));
        FaceTextView middleTitleView = this.middleTitleView;
        int right4 = avatarView.getRight();
        ViewGroup.LayoutParams layoutParams22 = middleTitleView.getLayoutParams();
        layoutParams9 = layoutParams22 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams22 : null;
        int marginStart3 = right4 + (layoutParams9 != null ? layoutParams9.leftMargin : 0);
        int bottom4 = commentCountView.getBottom();
        ViewGroup.LayoutParams layoutParams23 = middleTitleView.getLayoutParams();
        layoutParams10 = layoutParams23 instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams23 : null;
        if (layoutParams10 != null) {
            i = layoutParams10.topMargin;
        }
        // The prompt starts 8dp right of the avatar's right edge.
        SmartCustomLayout.layoutChildAt(this, middleTitleView, marginStart3, bottom4 + i);
        SpaceImageView sortIconView = this.sortIconView;
        // Right-aligns the icon inside the padding: e.g. width 1080, icon outer width 30 and right
        // padding 48 give x = 1002.
        int measuredWidth = (getMeasuredWidth() - SmartCustomLayout.getVisibleChildOuterWidth(sortIconView)) - getPaddingRight();
        int top = titleView.getTop();
        // Centres the icon on the title: title height 60 and icon height 54 put it 3 px below the
        // title's top; an icon taller than the title gets a negative offset and rises above it.
        SmartCustomLayout.layoutChildAt(this, sortIconView, measuredWidth, ((titleView.getMeasuredHeight() - sortIconView.getMeasuredHeight()) / 2) + top);
        SpaceTextView sortTextView = this.sortTextView;
        // The label is placed after the icon because its x is the icon's left edge minus the
        // label's outer width.
        int left3 = sortIconView.getLeft() - SmartCustomLayout.getVisibleChildOuterWidth(sortTextView);
        int top2 = sortIconView.getTop();
        // Centres the label on the icon in the same way the icon is centred on the title.
        SmartCustomLayout.layoutChildAt(this, sortTextView, left3, ((sortIconView.getMeasuredHeight() - sortTextView.getMeasuredHeight()) / 2) + top2);
        // The spacer reads the label's final corner, so it has to be placed last.
        SmartCustomLayout.layoutChildAt(this, this.spacerView, sortTextView.getLeft(), sortTextView.getTop());
    }

    /**
     * Only the second line switches between the night and day drawables here; the first line keeps
     * the day drawable set in the constructor.
     */
    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (LibExtendHelper.isNightMode(getContext())) {
            this.nightDividerView.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_all_comment_night_line));
        } else {
            this.nightDividerView.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_all_comment_line));
        }
    }

    public final AppCompatTextView getTitleView() {
        return this.titleView;
    }

    public final AppCompatTextView getCommentCountView() {
        return this.commentCountView;
    }

    public final View getSpacerView() {
        return this.spacerView;
    }

    public final SpaceTextView getSortTextView() {
        return this.sortTextView;
    }

    public final SpaceImageView getSortIconView() {
        return this.sortIconView;
    }

    public final View getDividerView() {
        return this.dividerView;
    }

    public final AppCompatTextView getRelevanceTextView() {
        return this.relevanceTextView;
    }

    public final AppCompatTextView getRelevanceCountView() {
        return this.relevanceCountView;
    }

    public final View getNightDividerView() {
        return this.nightDividerView;
    }

    public final SpaceImageView getAvatarView() {
        return this.avatarView;
    }

    public final FaceTextView getMiddleTitleView() {
        return this.middleTitleView;
    }

    /**
     * Creates and adds every child in a fixed order and stores each one in its field. Add order is
     * also drawing order, so the spacer, added before the sort label and icon, is drawn beneath
     * them. Text sizes use unit 0, TypedValue.COMPLEX_UNIT_PX, because the values passed are
     * already pixel dimensions.
     */
    public CommentHeaderView(Context context) {
        super(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height coming from
        // onMeasureContent.
        SmartCustomLayout.DefaultMarginLayoutParams rootLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);
        // Page margin on both sides, 24dp on top and 7dp below; onMeasureContent adds the top and
        // bottom to the height, and onLayout starts the first row from them.
        setPadding(getDimensionPixelSizeRes(R.dimen.os_page_margin), getDimensionPixelSizeRes(R.dimen.dp24), getDimensionPixelSizeRes(R.dimen.os_page_margin), getDimensionPixelSizeRes(R.dimen.dp7));
        setLayoutParams(rootLayoutParams);
        AppCompatTextView titleText = new AppCompatTextView(context);
        titleText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_comments));
        titleText.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp15));
        titleText.setTextColor(getColorRes(R.color.color_333333));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        addView(titleText);
        this.titleView = titleText;
        AppCompatTextView countText = new AppCompatTextView(context);
        countText.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp14));
        countText.setTextColor(getColorRes(R.color.color_333333));
        countText.setTypeface(Typeface.DEFAULT_BOLD);
        ViewGroup.MarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams.leftMargin = getDimensionPixelSizeRes(R.dimen.dp5);
        countText.setLayoutParams(layoutParams);
        addView(countText);
        this.commentCountView = countText;
        View spacer = new View(context);
        // Zero-sized until onMeasureContent gives it the box of the sort controls.
        spacer.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(0, 0));
        addView(spacer);
        this.spacerView = spacer;
        SpaceTextView sortText = new SpaceTextView(context);
        sortText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_detail_comment_sort_type_hot));
        sortText.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12));
        sortText.setTextColor(getColorRes(R.color.color_333333));
        sortText.applyFontWeight();
        ViewGroup.MarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        // The gap between the sort label and the icon comes from this margin.
        layoutParams2.rightMargin = getDimensionPixelSizeRes(R.dimen.dp3);
        sortText.setLayoutParams(layoutParams2);
        addView(sortText);
        this.sortTextView = sortText;
        SpaceImageView sortIcon = new SpaceImageView(context);
        sortIcon.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp18)));
        sortIcon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_post_detail_comment_sort_icon);
        addView(sortIcon);
        this.sortIconView = sortIcon;
        View divider = new View(context);
        divider.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_all_comment_line));
        ViewGroup.MarginLayoutParams layoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp3));
        layoutParams3.topMargin = getDimensionPixelSizeRes(R.dimen.dp4);
        layoutParams3.leftMargin = getDimensionPixelSizeRes(R.dimen.dp30);
        divider.setLayoutParams(layoutParams3);
        addView(divider);
        this.dividerView = divider;
        AppCompatTextView relevanceText = new AppCompatTextView(context);
        relevanceText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_relevance_post));
        relevanceText.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp15));
        relevanceText.setTextColor(getColorRes(R.color.color_666666));
        relevanceText.setTypeface(Typeface.DEFAULT_BOLD);
        ViewGroup.MarginLayoutParams layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams4.leftMargin = getDimensionPixelSizeRes(R.dimen.dp17);
        relevanceText.setLayoutParams(layoutParams4);
        addView(relevanceText);
        this.relevanceTextView = relevanceText;
        AppCompatTextView relevanceCount = new AppCompatTextView(context);
        relevanceCount.setText("0");
        relevanceCount.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp14));
        relevanceCount.setTextColor(getColorRes(R.color.color_666666));
        relevanceCount.setTypeface(Typeface.DEFAULT_BOLD);
        ViewGroup.MarginLayoutParams layoutParams5 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams5.leftMargin = getDimensionPixelSizeRes(R.dimen.dp5);
        relevanceCount.setLayoutParams(layoutParams5);
        addView(relevanceCount);
        this.relevanceCountView = relevanceCount;
        View nightDivider = new View(context);
        int modeFlag = LibExtendHelper.MODE_DEFAULT;
        // Picks from the same pair of line drawables that onConfigurationChanged chooses between.
        nightDivider.setBackground(getDrawableRes(androidx.collection.e_2.c(context) ? com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_all_comment_night_line : com.vivo.space.forum.R.drawable.space_forum_bg_post_detail_all_comment_line));
        ViewGroup.MarginLayoutParams layoutParams6 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp10), getDimensionPixelSizeRes(R.dimen.dp3));
        layoutParams6.topMargin = getDimensionPixelSizeRes(R.dimen.dp4);
        layoutParams6.leftMargin = getDimensionPixelSizeRes(R.dimen.dp30);
        nightDivider.setLayoutParams(layoutParams6);
        // 8 is View.GONE; nothing in this class makes the line visible.
        nightDivider.setVisibility(8);
        addView(nightDivider);
        this.nightDividerView = nightDivider;
        SpaceImageView avatar = new SpaceImageView(context);
        avatar.setImageResource(R.drawable.space_lib_manage_avatar_login);
        avatar.setRoundEnabled(true);
        // Rounded corners on a 28dp square image.
        avatar.setRadius(getDimensionPixelSizeRes(R.dimen.dp16_5));
        avatar.setContentDescription(getStringRes(com.vivo.space.forum.R.string.space_forum_user_avatar_description));
        ViewGroup.MarginLayoutParams layoutParams7 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp28), getDimensionPixelSizeRes(R.dimen.dp28));
        // This 16dp margin is counted from the title's bottom in onLayout.
        layoutParams7.topMargin = getDimensionPixelSizeRes(R.dimen.dp16);
        avatar.setLayoutParams(layoutParams7);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatar);
        this.avatarView = avatar;
        FaceTextView middleTitle = new FaceTextView(context);
        middleTitle.setId(com.vivo.space.forum.R.id.space_forum_post_detail_comment_title_text_view);
        middleTitle.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_middle_comments));
        middleTitle.setShowStartIcon(true);
        middleTitle.setStartIconRes(com.vivo.space.forum.R.drawable.space_forum_post_comment_text);
        middleTitle.setTextColor(getColorRes(R.color.color_33000000));
        middleTitle.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp14));
        ViewGroup.MarginLayoutParams layoutParams8 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams8.leftMargin = getDimensionPixelSizeRes(R.dimen.dp8);
        // This top margin is counted from the comment count's bottom in onLayout, and the left
        // margin from the avatar's right edge.
        layoutParams8.topMargin = getDimensionPixelSizeRes(R.dimen.dp16);
        middleTitle.setLayoutParams(layoutParams8);
        // Keeps a long prompt to one line, cut with an ellipsis at the exact width set in
        // onMeasureContent.
        middleTitle.setMaxLines(1);
        middleTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The 32dp minimum height keeps the prompt taller than the 28dp avatar beside it.
        middleTitle.setMinHeight(getDimensionPixelSizeRes(R.dimen.dp32));
        // 16 is Gravity.CENTER_VERTICAL, which centres the text within that minimum height.
        middleTitle.setGravity(16);
        // Called once the show flag and icon resource above are in place.
        middleTitle.applyStartIcon();
        middleTitle.setPadding(getDimensionPixelSizeRes(R.dimen.dp8), 0, getDimensionPixelSizeRes(R.dimen.dp8), 0);
        addView(middleTitle);
        this.middleTitleView = middleTitle;
    }
}
