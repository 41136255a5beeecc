/*
 * Builds and lays out one comment row by hand: an avatar with a corner badge, a name line with
 * optional tags and icons, the comment text, an image block, a time and status line with like and
 * adopt controls, a reply block, and a highlight background behind them. The constructor creates
 * every child once and keeps it in a final field, and callers fill the children through the
 * getters. onMeasureContent measures fixed-size children first and uses their widths to cap the
 * name, tag and time views. onLayout then places each child relative to the avatar and the name
 * view, stacking the rows downward. topOffset, bottomOffset and shadowOffset are read by both
 * passes, so changes to them only take effect on the next measure and layout.
 */
package app.forum.widget2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import app.search.InterpolatorUtils;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.utils.ClickableLinkMovementMethod;
import com.vivo.space.forum.widget.FoldForCommentTextView;
import com.vivo.space.forum.widget.ForumCommentImgDetailLayout;
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * Custom ViewGroup that sizes itself from its children rather than from XML. The width comes from
 * the parent, and the height is the sum of the name column's rows plus the top and bottom offsets.
 */
public class ForumCommentItemLayout extends SmartCustomLayout {

    private final RadiusImageView avatarView;
    private final RadiusImageView badgeView;
    private final SpaceTextView nameView;
    private final SpaceTextView tagView;
    private final SpaceTextView authorTag;
    private final SpaceTextView replyLabel;
    private final SpaceTextView authorTagEnd;
    private final FoldForCommentTextView contentView;
    private final ForumCommentImgDetailLayout imgDetailLayout;
    private final CommentLikeView praiseView;
    private final SpaceTextView timeView;
    private final SpaceTextView adoptText;
    private final SpaceImageView adoptIcon;
    private final SpaceTextView statusView;
    private final TitleWithArrowLayout replyLayout;
    /**
     * Background plate drawn behind the row for the highlight effect; it starts fully transparent
     * and only its alpha is animated.
     */
    private final View highlightView;
    private final ImageView leftIcon;
    private final ImageView rightIcon;

    /**
     * Space above the avatar. onLayout uses it as the avatar's top, onMeasureContent adds it to
     * the row height, and it is subtracted again from the highlight's height.
     */
    private int topOffset;

    /**
     * Space below the last visible row; it is only added to the measured height and never read
     * during layout.
     */
    private int bottomOffset;

    /**
     * How far above the avatar's top the highlight plate begins. With the 16dp and 5dp defaults,
     * the plate starts 11dp from the row's top and ends 5dp above the row's bottom.
     */
    private int shadowOffset;

    /**
     * Children are added in this order. Under ViewGroup's default drawing order, highlightView,
     * added first, draws beneath everything else.
     */
    public ForumCommentItemLayout(Context context) {
        super(context);
        // Defaults only; the setters below can replace them before the next measure pass.
        topOffset = getDimensionPixelSizeRes(R.dimen.dp16);
        bottomOffset = getDimensionPixelSizeRes(R.dimen.dp16);
        shadowOffset = getDimensionPixelSizeRes(R.dimen.dp5);
        setLayoutParams(new DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // Only horizontal padding is set; vertical spacing comes from topOffset and bottomOffset
        // instead.
        int pad = getDimensionPixelSizeRes(R.dimen.os_page_margin);
        setPadding(pad, 0, pad, 0);

        highlightView = new View(context);
        highlightView.setLayoutParams(new DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT));
        highlightView.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_location_comment_bg));
        highlightView.setAlpha(0f); // 默认不显示
        addView(highlightView);

        avatarView = new RadiusImageView(context);
        ViewGroup.MarginLayoutParams lp = new DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp28),
                getDimensionPixelSizeRes(R.dimen.dp28));
        lp.topMargin = getDimensionPixelSizeRes(R.dimen.dp14);
        avatarView.setLayoutParams(lp);
        avatarView.applyOvalShape();
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView);

        // 10dp oval that onLayout pins to the avatar's bottom-right corner, overlapping it.
        badgeView = new RadiusImageView(context);
        lp = new DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp10),
                getDimensionPixelSizeRes(R.dimen.dp10));
        badgeView.setLayoutParams(lp);
        badgeView.applyOvalShape();
        badgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(badgeView);

        nameView = new SpaceTextView(context);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setMaxLines(1);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        nameView.setTextColor(getColorRes(R.color.color_999999));
        lp = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp8);
        lp.topMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        nameView.setLayoutParams(lp);
        addView(nameView);

        // Hidden by default. It has a fixed 28dp width, so long label text cannot widen the name
        // line.
        authorTag = new SpaceTextView(context);
        authorTag.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_comment_author_lable));
        authorTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp9));
        authorTag.setTextColor(getColorRes(R.color.color_999999));
        authorTag.setGravity(Gravity.CENTER_HORIZONTAL);
        authorTag.setVisibility(GONE);
        authorTag.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_comment_anthor_lable_bg);
        lp = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp28), WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        authorTag.setLayoutParams(lp);
        addView(authorTag);

        // Hidden here; onLayout later switches it on or off to match tagView's visibility.
        replyLabel = new SpaceTextView(context);
        lp = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp6);
        replyLabel.setLayoutParams(lp);
        replyLabel.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_sort_reply));
        replyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        replyLabel.setTextColor(getColorRes(R.color.color_999999));
        replyLabel.setVisibility(GONE);
        addView(replyLabel);

        // Hidden by default. When a caller shows it, measurement splits the name line's free width
        // between this view and nameView.
        tagView = new SpaceTextView(context);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setMaxLines(1);
        tagView.setTextColor(getColorRes(R.color.color_999999));
        lp = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp6);
        tagView.setLayoutParams(lp);
        tagView.setVisibility(GONE);
        addView(tagView);

        // Carries the same label text as authorTag but is left visible. It is only positioned when
        // tagView is visible, where it sits after the tag.
        authorTagEnd = new SpaceTextView(context);
        authorTagEnd.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_comment_author_lable));
        authorTagEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp9));
        authorTagEnd.applyTextStyle();
        authorTagEnd.setTextColor(getColorRes(R.color.color_999999));
        authorTagEnd.setGravity(Gravity.CENTER_HORIZONTAL);
        authorTagEnd.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_comment_anthor_lable_bg);
        lp = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp28), WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        authorTagEnd.setLayoutParams(lp);
        addView(authorTagEnd);

        // This is the view measured against an AT_MOST width computed in onMeasureContent, so its
        // own width never exceeds the space beside the avatar.
        contentView = new FoldForCommentTextView(context, null);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp14));
        contentView.setTextColor(getColorRes(R.color.color_000000));
        lp = new DefaultMarginLayoutParams(MATCH_PARENT, WRAP_CONTENT);
        lp.topMargin = getDimensionPixelSizeRes(R.dimen.dp6);
        contentView.setLayoutParams(lp);
        contentView.setLineSpacing(12, 1);
        contentView.setMovementMethod(ClickableLinkMovementMethod.INSTANCE);
        // These calls must stay after setMovementMethod. TextView's setMovementMethod turns
        // clickable and long-clickable back on when a movement method is set, so this order is
        // what leaves them off.
        contentView.setClickable(false);
        contentView.setLongClickable(false);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);

        // Its 8dp margins are read through imgDetailLayout's own resource lookup, which resolves
        // the same dimension resource as the other children use.
        imgDetailLayout = new ForumCommentImgDetailLayout(context, null);
        ViewGroup.MarginLayoutParams lp2 = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp2.topMargin = imgDetailLayout.getDimensionPixelSizeRes(R.dimen.dp8);
        lp2.bottomMargin = imgDetailLayout.getDimensionPixelSizeRes(R.dimen.dp8);
        imgDetailLayout.setLayoutParams(lp2);
        addView(imgDetailLayout);

        // Single line with an end ellipsis, because onMeasureContent later forces its width down
        // to whatever space the status and like views leave.
        timeView = new SpaceTextView(context);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        timeView.setTextColor(getColorRes(R.color.color_999999));
        lp = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.topMargin = getDimensionPixelSizeRes(R.dimen.dp6);
        timeView.setLayoutParams(lp);
        timeView.setMaxLines(1);
        timeView.setEllipsize(TextUtils.TruncateAt.END);
        addView(timeView);

        // Placed directly to the right of timeView's final right edge, so its x position depends
        // on the clamped time width.
        statusView = new SpaceTextView(context);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12));
        statusView.setTextColor(getColorRes(R.color.color_999999));
        lp = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp8);
        statusView.setLayoutParams(lp);
        addView(statusView);

        // 14dp square. layoutAdoptViews butts it against the left edge of adoptText with no gap.
        adoptIcon = new SpaceImageView(context);
        lp2 = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp14),
                getDimensionPixelSizeRes(R.dimen.dp14));
        lp2.topMargin = getDimensionPixelSizeRes(R.dimen.dp1);
        adoptIcon.setLayoutParams(lp2);
        adoptIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adoptIcon.setImageResource(com.vivo.space.forum.R.drawable.space_forum_adopt_comment_tips_icon);
        addView(adoptIcon);

        // The 53dp right margin is used as the distance from the row's right side when
        // layoutAdoptViews places this text. Note that its text size reads a dp dimension in
        // pixels.
        adoptText = new SpaceTextView(context);
        lp2 = new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp2.rightMargin = getDimensionPixelSizeRes(R.dimen.dp53);
        lp2.topMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        adoptText.setLayoutParams(lp2);
        adoptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp10));
        adoptText.setTextColor(getColorRes(R.color.color_999999));
        adoptText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_adopt_this_answer));
        addView(adoptText);

        praiseView = new CommentLikeView(context);
        praiseView.setLayoutParams(new DefaultMarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        addView(praiseView);

        // Added without explicit layout params, so addView supplies them; onLayout only reads a
        // top margin from them if they turn out to be margin params.
        replyLayout = new TitleWithArrowLayout(context);
        addView(replyLayout);

        // Fixed 16dp height with a 4dp left margin. onLayout centers it vertically on the name
        // line.
        leftIcon = new ImageView(context);
        lp2 = new DefaultMarginLayoutParams(
                WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp16));
        lp2.setMargins(
                getDimensionPixelSizeRes(R.dimen.dp4),
                0, 0, 0);
        leftIcon.setLayoutParams(lp2);
        addView(leftIcon);

        rightIcon = new ImageView(context);
        lp2 = new DefaultMarginLayoutParams(
                WRAP_CONTENT,
                getDimensionPixelSizeRes(R.dimen.dp16));
        lp2.setMarginStart(
                getDimensionPixelSizeRes(R.dimen.dp2));
        rightIcon.setLayoutParams(lp2);
        // A generated id is given only to this icon, so other code can reference it by id.
        rightIcon.setId(View.generateViewId());
        addView(rightIcon);
    }

    public final View getHighlightView() {
        return highlightView;
    }

    public RadiusImageView getAvatarView() {
        return avatarView;
    }

    public RadiusImageView getBadgeView() {
        return badgeView;
    }

    public SpaceTextView getNameView() {
        return nameView;
    }

    public SpaceTextView getTagView() {
        return tagView;
    }

    public SpaceTextView getAuthorTag() {
        return authorTag;
    }

    public final SpaceTextView getReplyLabel() {
        return replyLabel;
    }

    public final SpaceTextView getAuthorTagEnd() {
        return authorTagEnd;
    }

    public FoldForCommentTextView getContentView() {
        return contentView;
    }

    public final ForumCommentImgDetailLayout getImgDetailLayout() {
        return imgDetailLayout;
    }

    public CommentLikeView getPraiseView() {
        return praiseView;
    }

    public final SpaceTextView getTimeView() {
        return timeView;
    }

    public SpaceTextView getAdoptText() {
        return adoptText;
    }

    public final SpaceTextView getStatusView() {
        return statusView;
    }

    public TitleWithArrowLayout getReplyLayout() {
        return replyLayout;
    }

    public final ImageView getLeftIcon() {
        return leftIcon;
    }

    public final ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * Only stores the value and requests no new layout; the highlight position changes on the next
     * layout pass.
     */
    public final void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    /**
     * Affects both the avatar's top in layout and the measured height, so call it before the row
     * is next measured.
     */
    public final void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Stores the value without requesting layout; it only changes the height computed by the next
     * onMeasureContent.
     */
    public final void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public final int getTopOffset() {
        return topOffset;
    }

    public final int getShadowOffset() {
        return shadowOffset;
    }

    /**
     * 额外需要从内容可用宽度中扣除的宽度，默认 0
     */
    public int getExtraWidth() {
        // An override narrows the content text cap, the name and tag caps, and the time clamp. It
        // does not narrow the reply layout, whose width is computed without it.
        return 0;
    }

    /**
     * Reads this layout's own getMeasuredWidth(), so the row's width must already be set when this
     * runs. Everything here derives from that width.
     */
    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed-size children go first because their measured widths feed the width budgets
        // computed below.
        measureChildIfVisible(getAvatarView());
        measureChildIfVisible(getBadgeView());
        measureChildIfVisible(getNameView());
        measureChildIfVisible(getAuthorTag());
        measureChildIfVisible(replyLabel);
        measureChildIfVisible(authorTagEnd);
        measureChildIfVisible(leftIcon);
        measureChildIfVisible(rightIcon);
        measureChildIfVisible(adoptIcon);
        measureChildIfVisible(getAdoptText());
        // Worked example: a width of 1080, 48px padding on each side, an 84px avatar and an extra
        // width of 0 give 900. Subtracting the name's 24px left margin on the next step leaves
        // 876.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getExtraWidth() - getPaddingRight() - getAvatarView().getMeasuredWidth();
        ViewGroup.MarginLayoutParams lp = getNameView().getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getNameView().getLayoutParams() : null;
        contentWidth -= (lp != null ? lp.leftMargin : 0);
        //ContentView
        getContentView().measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                SmartCustomLayout.measureChildHeightSpec(getContentView(), this));
        int calculateWidth;
        // With a tag shown, the name and tag share the line equally. For 876 free pixels, with the
        // icons reporting 0, authorTag 90, replyLabel 54, authorTagEnd 90, and an 18px tag margin,
        // each cap is (876 - 234 - 18) / 2 = 312.
        if (getTagView().getVisibility() == View.VISIBLE) {
            calculateWidth = contentWidth - SmartCustomLayout.getVisibleChildOuterWidth(rightIcon) - SmartCustomLayout.getVisibleChildOuterWidth(leftIcon)
                    - SmartCustomLayout.getVisibleChildOuterWidth(getAuthorTag()) - SmartCustomLayout.getVisibleChildOuterWidth(replyLabel)
                    - SmartCustomLayout.getVisibleChildOuterWidth(authorTagEnd);
            lp = getTagView().getLayoutParams()
                    instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getTagView().getLayoutParams() : null;
            calculateWidth = (calculateWidth - (lp != null ? lp.leftMargin : 0)) / 2;
        } else {
            // Without a tag, only the icons and authorTag are subtracted, so the name alone gets
            // all of the rest.
            calculateWidth = contentWidth - SmartCustomLayout.getVisibleChildOuterWidth(rightIcon) - SmartCustomLayout.getVisibleChildOuterWidth(leftIcon) - SmartCustomLayout.getVisibleChildOuterWidth(getAuthorTag());
        }
        // The caps are set before measuring so the measure calls below respect them. That makes
        // nameView's second measure necessary, since it was already measured above without a cap.
        getNameView().setMaxWidth(calculateWidth);
        getTagView().setMaxWidth(calculateWidth);
        measureChildIfVisible(getNameView());
        measureChildIfVisible(getTagView());

        measureChildIfVisible(imgDetailLayout);
        measureChildIfVisible(timeView);
        measureChildIfVisible(getPraiseView());
        measureChildIfVisible(statusView);
        // Keeps the time text's natural width so the clamp below only ever shrinks it, never
        // stretches it.
        int timeViewWidth = timeView.getMeasuredWidth();
        // Computes what the time row leaves for the time text once the status view, the like view
        // and all their margins are removed, using the same base width as the content area.
        int remainWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getAvatarView().getMeasuredWidth();
        lp = getNameView().getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getNameView().getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.leftMargin : 0);
        remainWidth -= getExtraWidth();
        lp = timeView.getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) timeView.getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.leftMargin : 0);
        lp = timeView.getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) timeView.getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.rightMargin : 0);
        remainWidth -= statusView.getMeasuredWidth();
        lp = statusView.getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) statusView.getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.leftMargin : 0);
        lp = statusView.getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) statusView.getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.rightMargin : 0);
        lp = getPraiseView().getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getPraiseView().getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.leftMargin : 0);
        lp = getPraiseView().getLayoutParams()
                instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) getPraiseView().getLayoutParams() : null;
        remainWidth -= (lp != null ? lp.rightMargin : 0);
        remainWidth -= getPraiseView().getMeasuredWidth();
        // Forces the time view to min(natural, remaining), for example min(300, 250) = 250, so a
        // long time string ellipsizes instead of running under the status or like views. The
        // height it measured is kept exactly.
        timeView.measure(MeasureSpec.makeMeasureSpec(Math.min(timeViewWidth, remainWidth), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(timeView.getMeasuredHeight(), MeasureSpec.EXACTLY));

        // The first measure yields the reply block's height. The second pins its width to the full
        // column beside the avatar while keeping that height.
        measureChildIfVisible(getReplyLayout());
        getReplyLayout().measure(MeasureSpec.makeMeasureSpec((
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getAvatarView().getMeasuredWidth()
                        - (getNameView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getNameView().getLayoutParams()).leftMargin : 0)), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getReplyLayout().getMeasuredHeight(), MeasureSpec.EXACTLY));

        measureChildIfVisible(highlightView);

        // The height follows the name column, not the avatar. The name and time rows use
        // getChildOuterHeight, while the content, image and reply rows use the visible-only
        // variant, and both offsets are added.
        int height = SmartCustomLayout.getChildOuterHeight(getNameView())
                + SmartCustomLayout.getVisibleChildOuterHeight(getContentView())
                + SmartCustomLayout.getVisibleChildOuterHeight(imgDetailLayout)
                + SmartCustomLayout.getChildOuterHeight(timeView) + SmartCustomLayout.getVisibleChildOuterHeight(getReplyLayout())
                + topOffset + bottomOffset;
        // The plate spans the full width, including the padding, and is topOffset shorter than the
        // row. Combined with its top at topOffset - shadowOffset, it ends shadowOffset above the
        // row's bottom.
        highlightView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - topOffset, MeasureSpec.EXACTLY));

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The avatar is the anchor: every other child's x or y is derived from its edges or from
        // the name view placed next to it.
        SmartCustomLayout.layoutChildAt(this, getAvatarView(), getPaddingLeft(), topOffset);
        // Uses x = 0 rather than the left padding, so the highlight reaches the row's edges.
        SmartCustomLayout.layoutChildAt(this, highlightView, 0, getAvatarView().getTop() - shadowOffset);
        SmartCustomLayout.layoutChildAt(this, getBadgeView(), getAvatarView().getRight() - getBadgeView().getMeasuredWidth(),
                getAvatarView().getBottom() - getBadgeView().getMeasuredHeight());
        // Top-aligned with the avatar, which is why the icons below can center on the name line
        // using the avatar's top.
        SmartCustomLayout.layoutChildAt(this, getNameView(),
                getAvatarView().getRight() + (getNameView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getNameView().getLayoutParams()).leftMargin : 0),
                getAvatarView().getTop());
        // Vertically centers the tag on the name line, adding its top margin, which is 0 as built.
        SmartCustomLayout.layoutChildAt(this, getAuthorTag(),
                getNameView().getRight() + (getAuthorTag().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getAuthorTag().getLayoutParams()).leftMargin : 0),
                getNameView().getTop() + (getAuthorTag().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getAuthorTag().getLayoutParams()).topMargin : 0) +
                        (getNameView().getMeasuredHeight() - getAuthorTag().getMeasuredHeight()) / 2);
        // replyLabel's visibility is decided here during layout. Switching to or from GONE
        // requests another layout, and the label gets its measured size on that later pass.
        if (getTagView().getVisibility() == View.VISIBLE) {
            replyLabel.setVisibility(View.VISIBLE);
            // The label follows authorTag when it is shown and otherwise follows the name
            // directly.
            SmartCustomLayout.layoutChildAt(this, replyLabel,
                    (getAuthorTag().getVisibility() == View.GONE ? getNameView().getRight() : getAuthorTag().getRight()) +
                            (replyLabel.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                                    ((ViewGroup.MarginLayoutParams) replyLabel.getLayoutParams()).leftMargin : 0),
                    getNameView().getTop() + (getNameView().getMeasuredHeight() - replyLabel.getMeasuredHeight()) / 2);
            SmartCustomLayout.layoutChildAt(this, getTagView(),
                    replyLabel.getRight() + (getTagView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                            ((ViewGroup.MarginLayoutParams) getTagView().getLayoutParams()).leftMargin : 0),
                    getNameView().getTop() + (getNameView().getMeasuredHeight() - getTagView().getMeasuredHeight()) / 2);
            SmartCustomLayout.layoutChildAt(this, authorTagEnd,
                    getTagView().getRight() + (authorTagEnd.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                            ((ViewGroup.MarginLayoutParams) authorTagEnd.getLayoutParams()).leftMargin : 0),
                    getNameView().getTop() + (getNameView().getMeasuredHeight() - authorTagEnd.getMeasuredHeight()) / 2 +
                            (authorTagEnd.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                                    ((ViewGroup.MarginLayoutParams) authorTagEnd.getLayoutParams()).topMargin : 0));
        } else {
            replyLabel.setVisibility(View.GONE);
        }
        // Content, images and time all share the name's left edge, forming one column beside the
        // avatar.
        SmartCustomLayout.layoutChildAt(this, getContentView(),
                getNameView().getLeft(),
                getNameView().getBottom() + (getContentView().getLayoutParams()
                        instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) getContentView().getLayoutParams()).topMargin : 0));
        // Falls back to the name's bottom when the content is hidden, so a hidden text row leaves
        // no gap.
        SmartCustomLayout.layoutChildAt(this, imgDetailLayout,
                getNameView().getLeft(),
                (imgDetailLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) imgDetailLayout.getLayoutParams()).topMargin : 0) +
                        (getContentView().getVisibility() == View.VISIBLE ?
                                getContentView().getBottom() : getNameView().getBottom()));
        // Picks the lowest visible row above it in the order images, content, name, then adds the
        // time view's 6dp top margin.
        SmartCustomLayout.layoutChildAt(this, timeView,
                getNameView().getLeft(),
                (timeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) timeView.getLayoutParams()).topMargin : 0) +
                        (imgDetailLayout.getVisibility() == View.VISIBLE ?
                                imgDetailLayout.getBottom() :
                                getContentView().getVisibility() == View.VISIBLE ? getContentView().getBottom() : getNameView().getBottom()));

        // Vertically centered on the time row. For example, a 40px time view and a 60px like view
        // put the like view at the time view's top minus 10.
        layoutChild(getPraiseView(),
                getPaddingRight(),
                timeView.getTop() + (timeView.getMeasuredHeight() - getPraiseView().getMeasuredHeight()) / 2, true);

        // Must run after the like view is placed, because the adopt views take their top from its
        // top.
        layoutAdoptViews();
        SmartCustomLayout.layoutChildAt(this, statusView,
                timeView.getRight() + (statusView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) statusView.getLayoutParams()).leftMargin : 0), timeView.getTop());

        // Sits directly under the time row; the reply layout's own top margin applies only if its
        // params carry one.
        SmartCustomLayout.layoutChildAt(this, getReplyLayout(),
                getNameView().getLeft(),
                timeView.getBottom() + (getReplyLayout().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getReplyLayout().getLayoutParams()).topMargin : 0));

        // Skips authorTag's outer width when the tag is hidden. Its y, the avatar's top minus half
        // of (icon height minus name height), centers the icon on the name line: 48 and 42 give
        // the avatar's top minus 3.
        SmartCustomLayout.layoutChildAt(this, leftIcon,
                getNameView().getRight() + (getAuthorTag().getVisibility() == View.VISIBLE ?
                        SmartCustomLayout.getChildOuterWidth(getAuthorTag()) : 0) +
                        (leftIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                                ((ViewGroup.MarginLayoutParams) leftIcon.getLayoutParams()).leftMargin : 0),
                getAvatarView().getTop() - (leftIcon.getMeasuredHeight() - getNameView().getMeasuredHeight()) / 2);
        // The start margin is counted once, plus either the left icon's outer width or the start
        // margin a second time. With no left icon or author tag, the icon therefore sits 2dp + 2dp
        // = 4dp after the name.
        SmartCustomLayout.layoutChildAt(this, rightIcon,
                getNameView().getRight() + (rightIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) rightIcon.getLayoutParams()).getMarginStart() : 0) +
                        (getAuthorTag().getVisibility() == View.VISIBLE ?
                                SmartCustomLayout.getChildOuterWidth(getAuthorTag()) : 0) +
                        (leftIcon.getVisibility() == View.VISIBLE ?
                                SmartCustomLayout.getChildOuterWidth(leftIcon) : (rightIcon.getLayoutParams()
                                instanceof ViewGroup.MarginLayoutParams ?
                                ((ViewGroup.MarginLayoutParams) rightIcon.getLayoutParams()).getMarginStart() : 0)),
                getAvatarView().getTop() - (rightIcon.getMeasuredHeight() - getNameView().getMeasuredHeight()) / 2);
    }

    /**
     * 布局采纳相关视图
     */
    public final void layoutAdoptViews() {
        // The horizontal offset is adoptText's right margin, 53dp as built, and is passed to
        // layoutChild with the same trailing flag the like view uses.
        int right = 0;
        right += (getAdoptText().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) getAdoptText().getLayoutParams()).rightMargin : 0);

        // Reads the like view's current top, so it gives a stale position unless the like view has
        // already been laid out in this pass.
        int topVal = getPraiseView().getTop();
        topVal += (getAdoptText().getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                ((ViewGroup.MarginLayoutParams) getAdoptText().getLayoutParams()).topMargin : 0);
        layoutChild(getAdoptText(), right, topVal, true);

        // The icon's right edge touches the text's left edge. Its top is the like view's top plus
        // the icon's 1dp margin, while the text uses its own 2dp margin.
        SmartCustomLayout.layoutChildAt(this, adoptIcon,
                getAdoptText().getLeft() - adoptIcon.getMeasuredWidth(),
                getPraiseView().getTop() + (adoptIcon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) adoptIcon.getLayoutParams()).topMargin : 0));
    }

    /**
     * 设置采纳点击监听
     */
    public final void setAdoptClickListener(final View.OnClickListener listener) {
        // Calls animateHeight on adoptText with a 10dp value before the listener is attached.
        ForumPostListBaseViewHolder.animateHeight(getDimensionPixelSizeRes(R.dimen.dp10),
                getAdoptText());

        // The same listener goes on both views, so tapping either the icon or the text triggers
        // it.
        adoptIcon.setOnClickListener(listener);
        getAdoptText().setOnClickListener(listener);
    }

    /**
     * Keeps the icon and text in step, using GONE rather than INVISIBLE for the hidden state.
     */
    public final void setAdoptVisible(final boolean visible) {
        adoptIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        getAdoptText().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void startHighlightAnimation() {
        // Checks visibility, not alpha: the plate is normally VISIBLE at alpha 0, so this only
        // exits when a caller has hidden it.
        if (highlightView.getVisibility() != View.VISIBLE) {
            return;
        }

        // 创建ObjectAnimator动画作用于透明度属性
        ObjectAnimator waveAnimator = ObjectAnimator
                .ofFloat(highlightView, "alpha", 0f, 1f);
        waveAnimator.setDuration(350);
        waveAnimator.setRepeatCount(0);
        // Cubic Bézier control points (0.25, 0.1, 0.25, 1), the curve commonly called "ease", for
        // the fade-in.
        waveAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        waveAnimator.start();

        ObjectAnimator fadeAnimator = ObjectAnimator
                .ofFloat(highlightView, "alpha", 1f, 0f);
        fadeAnimator.setDuration(450); // 淡出使用稍长时间
        InterpolatorUtils.applyPathInterpolator(.33f, 0f, .67f, 1f,
                fadeAnimator);
        // Both animators start at once and target the same alpha property. The 350ms delay equals
        // the fade-in duration, so the fade-out begins exactly as the fade-in ends, and the whole
        // effect lasts 800ms before returning to alpha 0.
        fadeAnimator.setStartDelay(350);
        fadeAnimator.setRepeatCount(0);
        fadeAnimator.start();
    }
}
