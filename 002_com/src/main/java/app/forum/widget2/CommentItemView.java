/*
 * Builds one comment row in code: an avatar with a corner badge, a name line with author and
 * subtitle tags, folding content text, a like control, an adopt label and a reply area, and
 * returns them through the overridden accessors of ForumCommentItemLayout. Measuring is left to
 * the superclass, except that the highlight view is then forced to the full measured width and to
 * dp5 less than the measured height. onLayout runs the superclass layout first and then places the
 * children in a fixed chain (avatar, name row, content, image block, time row, replies), where
 * each child's left or top comes from one placed before it. The like control's cancel icon is
 * chosen again on every configuration change to follow night mode.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.utils.ClickableLinkMovementMethod;
import com.vivo.space.forum.widget.FoldForCommentTextView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class CommentItemView extends ForumCommentItemLayout {

    private final RadiusImageView avatarView2;
    private final RadiusImageView badgeView2;
    private final SpaceTextView adoptLabelView;
    private final SpaceTextView authorLabelView;
    private final CommentLikeView likeView;
    private final SpaceTextView nicknameView;
    private final FoldForCommentTextView contentView2;
    private final SpaceTextView subtitleView;
    private final TitleWithArrowLayout replyLayout2;

    public CommentItemView(Context context) {
        super(context);

        // Top and shadow offsets both use dp7 and the bottom offset uses dp9; onLayout puts the
        // avatar at the top offset and the highlight view one shadow offset above the avatar top.
        int dp7 = R.dimen.dp7;
        setTopOffset(getDimensionPixelSizeRes(dp7));
        setBottomOffset(getDimensionPixelSizeRes(R.dimen.dp9));
        setShadowOffset(getDimensionPixelSizeRes(dp7));
        int dp14 = R.dimen.dp14;

        // Full width (-1) and wrap height (-2); horizontal padding comes from the page margin
        // dimension and vertical padding is zero.
        setLayoutParams(new DefaultMarginLayoutParams(-1, -2));
        setPadding(
                getDimensionPixelSizeRes(R.dimen.os_page_margin),
                0,
                getDimensionPixelSizeRes(R.dimen.os_page_margin),
                0);

        // 20dp circular avatar; onLayout sets its top from getTopOffset and its left from the
        // padding plus 43dp.
        RadiusImageView avatarView = new RadiusImageView(context);
        int dp20 = R.dimen.dp20;
        DefaultMarginLayoutParams marginLayoutParams =
                new DefaultMarginLayoutParams(getDimensionPixelSizeRes(dp20), getDimensionPixelSizeRes(dp20));
        marginLayoutParams.topMargin = getDimensionPixelSizeRes(dp14);
        avatarView.setLayoutParams(marginLayoutParams);
        avatarView.setCircle();
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView);
        avatarView2 = avatarView;

        // 9dp circular badge. onLayout pins it to the avatar's bottom-right corner, so with a 20dp
        // avatar it starts 11dp in from the avatar's left and top.
        RadiusImageView badgeView = new RadiusImageView(context);
        int childSize = getDimensionPixelSizeRes(R.dimen.dp9);
        marginLayoutParams = new DefaultMarginLayoutParams(childSize, childSize);
        marginLayoutParams.setMargins(getDimensionPixelSizeRes(dp14), getDimensionPixelSizeRes(dp14), 0, 0);
        badgeView.setLayoutParams(marginLayoutParams);
        badgeView.setCircle();
        badgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(badgeView);
        badgeView2 = badgeView;

        // Single line, ellipsized at the end. Text sizes in this constructor are pixel values from
        // dimension resources, so unit 0 (COMPLEX_UNIT_PX) is passed.
        SpaceTextView nicknameView = new SpaceTextView(context);
        nicknameView.setEllipsize(TextUtils.TruncateAt.END);
        nicknameView.setMaxLines(1);
        int sp12 = R.dimen.sp12;
        nicknameView.setTextSize(0, getDimensionPixelSizeRes(sp12));
        int color_999999 = R.color.color_999999;
        nicknameView.setTextColor(getColorRes(color_999999));
        marginLayoutParams = new DefaultMarginLayoutParams(-2, -2);
        int dp6 = R.dimen.dp6;
        marginLayoutParams.topMargin = getDimensionPixelSizeRes(R.dimen.dp5);
        marginLayoutParams.leftMargin = getDimensionPixelSizeRes(dp6);
        nicknameView.setLayoutParams(marginLayoutParams);
        addView(nicknameView);
        this.nicknameView = nicknameView;

        // Starts GONE. onLayout checks its visibility to decide whether the reply label and both
        // icons start after it or after the name.
        SpaceTextView authorLabelView = new SpaceTextView(context);
        authorLabelView.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_comment_author_lable));
        int sp9 = R.dimen.sp9;
        authorLabelView.setTextSize(0, getDimensionPixelSizeRes(sp9));
        authorLabelView.setTextColor(getColorRes(color_999999));
        authorLabelView.setGravity(Gravity.CENTER_HORIZONTAL);
        authorLabelView.setVisibility(View.GONE);
        authorLabelView.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_post_comment_anthor_lable_bg);
        marginLayoutParams = new DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp28), -2);
        marginLayoutParams.leftMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        authorLabelView.setLayoutParams(marginLayoutParams);
        addView(authorLabelView);
        this.authorLabelView = authorLabelView;

        // Starts GONE; making it VISIBLE is what makes onLayout show the reply label and line up
        // the subtitle and the author end tag after the name.
        SpaceTextView subtitleView = new SpaceTextView(context);
        subtitleView.setTextSize(0, getDimensionPixelSizeRes(sp12));
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setMaxLines(1);
        subtitleView.setTextColor(getColorRes(color_999999));
        marginLayoutParams = new DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams.leftMargin = getDimensionPixelSizeRes(dp6);
        subtitleView.setLayoutParams(marginLayoutParams);
        subtitleView.setVisibility(View.GONE);
        addView(subtitleView);
        this.subtitleView = subtitleView;

        // Lines get 12px of extra spacing with multiplier 1. Click and long click are switched off
        // after setMovementMethod, because TextView turns both on when a movement method is set.
        FoldForCommentTextView contentView = new FoldForCommentTextView(context, null);
        int sp14 = R.dimen.sp14;
        contentView.setTextSize(0, getDimensionPixelSizeRes(sp14));
        int color_000000 = R.color.color_000000;
        contentView.setTextColor(getColorRes(color_000000));
        marginLayoutParams = new DefaultMarginLayoutParams(-1, -2);
        marginLayoutParams.topMargin = getDimensionPixelSizeRes(dp6);
        contentView.setLayoutParams(marginLayoutParams);
        contentView.setLineSpacing(12, 1);
        contentView.setMovementMethod(ClickableLinkMovementMethod.INSTANCE);
        contentView.setClickable(false);
        contentView.setLongClickable(false);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);
        this.contentView2 = contentView;

        // The cancel icon is chosen from the night flag of the current resources configuration.
        // The casts below require the count and animation views of CommentLikeView to carry
        // MarginLayoutParams, or they throw ClassCastException.
        CommentLikeView likeView = new CommentLikeView(context);
        likeView.setLayoutParams(new DefaultMarginLayoutParams(-2, -2));
        likeView.setCancelIconRes(LibExtendHelper.isNightMode(context.getResources().getConfiguration()) ?
                com.vivo.space.forum.R.drawable.space_forum_comment_list_like_cancel_night :
                com.vivo.space.forum.R.drawable.space_forum_comment_like_cancel);
        SpaceTextView likeCountView = likeView.getCountView();
        int dp1 = R.dimen.dp1;
        ((MarginLayoutParams) likeCountView.getLayoutParams()).bottomMargin = likeView.getDimensionPixelSizeRes(dp1);
        likeCountView.setTextSize(0, likeView.getDimensionPixelSizeRes(R.dimen.sp10));
        // Changes the existing params in place, shrinking the like animation to a 15dp square.
        MarginLayoutParams mlp = (MarginLayoutParams) likeView.getLikeAnimView().getLayoutParams();
        int dp15 = R.dimen.dp15;
        mlp.width = likeView.getDimensionPixelSizeRes(dp15);
        mlp.height = likeView.getDimensionPixelSizeRes(dp15);
        addView(likeView);
        this.likeView = likeView;

        // dp53 right margin and dp2 top margin; the text size passes a dp dimension as pixels.
        // onLayout leaves its placement to layoutAdoptViews.
        SpaceTextView adoptLabelView = new SpaceTextView(context);
        marginLayoutParams = new DefaultMarginLayoutParams(-2, -2);
        marginLayoutParams.rightMargin = getDimensionPixelSizeRes(R.dimen.dp53);
        marginLayoutParams.topMargin = getDimensionPixelSizeRes(R.dimen.dp2);
        adoptLabelView.setLayoutParams(marginLayoutParams);
        adoptLabelView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.dp10));
        adoptLabelView.setTextColor(getColorRes(color_999999));
        adoptLabelView.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_adopt_this_answer));
        addView(adoptLabelView);
        this.adoptLabelView = adoptLabelView;

        // 15dp padding above and 16dp below; onLayout puts it under the time view at the name's
        // left edge.
        TitleWithArrowLayout replyLayout = new TitleWithArrowLayout(context);
        replyLayout.setPadding(0, replyLayout.getDimensionPixelSizeRes(dp15), 0, replyLayout.getDimensionPixelSizeRes(R.dimen.dp16));
        addView(replyLayout);
        replyLayout2 = replyLayout;
    }

    /**
     * Same 43dp that onLayout adds to the left padding to indent the avatar.
     */
    @Override
    public final int getExtraWidth() {
        return getDimensionPixelSizeRes(R.dimen.dp43);
    }

    @Override
    public final RadiusImageView getBadgeView() {
        return badgeView2;
    }

    @Override
    public final RadiusImageView getAvatarView() {
        return avatarView2;
    }

    @Override
    public final SpaceTextView getNameView() {
        return nicknameView;
    }

    @Override
    public final SpaceTextView getAuthorTag() {
        return authorLabelView;
    }

    @Override
    public final SpaceTextView getTagView() {
        return subtitleView;
    }

    @Override
    public final CommentLikeView getPraiseView() {
        return likeView;
    }

    @Override
    public final FoldForCommentTextView getContentView() {
        return contentView2;
    }

    @Override
    public final SpaceTextView getAdoptText() {
        return adoptLabelView;
    }

    @Override
    public final TitleWithArrowLayout getReplyLayout() {
        return replyLayout2;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasureContent(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so getMeasuredWidth and getMeasuredHeight are this view's final size.
        // The highlight gets exactly that width and a height 5dp shorter: a 300px row with dp5 =
        // 15px gives 285px.
        getHighlightView().measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((getMeasuredHeight() - getDimensionPixelSizeRes(R.dimen.dp5)), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout runs first, and the placements below come after it.
        super.onLayout(changed, left, top, right, bottom);
        SpaceTextView tagView;
        int paddingLeft = getPaddingLeft();

        // Highlight starts at x 0, one shadow offset above the avatar top.
        SmartCustomLayout.layoutChildAt(this, getHighlightView(), 0,
                avatarView2.getTop() - getShadowOffset());

        // x is the left padding plus 43dp, the same amount getExtraWidth returns.
        SmartCustomLayout.layoutChildAt(this, avatarView2,
                paddingLeft + getDimensionPixelSizeRes(R.dimen.dp43), getTopOffset());

        SmartCustomLayout.layoutChildAt(this, badgeView2,
                avatarView2.getRight() - badgeView2.getMeasuredWidth(),
                avatarView2.getBottom() - badgeView2.getMeasuredHeight());

        // The name starts after the avatar plus its 6dp left margin and is centered on the avatar:
        // with a 20dp avatar and a 16dp name line, the top is the avatar top + 2dp.
        SmartCustomLayout.layoutChildAt(this, nicknameView,
                avatarView2.getRight() +
                        (nicknameView.getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) nicknameView.getLayoutParams()).leftMargin : 0),
                avatarView2.getTop() + (avatarView2.getMeasuredHeight() - nicknameView.getMeasuredHeight()) / 2);

        // The author tag follows the name plus its 2dp margin, is centered on the name line and is
        // shifted by its topMargin, which the constructor leaves unset.
        SmartCustomLayout.layoutChildAt(this, authorLabelView,
                nicknameView.getRight() +
                        (authorLabelView.getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) authorLabelView.getLayoutParams()).leftMargin : 0),
                nicknameView.getTop() +
                        (authorLabelView.getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) authorLabelView.getLayoutParams()).topMargin : 0) +
                        (nicknameView.getMeasuredHeight() - authorLabelView.getMeasuredHeight()) / 2);
        // the reply label, the subtitle and its tag follow the name row only when the subtitle is shown
        if (subtitleView.getVisibility() == View.VISIBLE) {
            getReplyLabel().setVisibility(View.VISIBLE);

            // The reply label follows the author tag when that is shown and the name otherwise, so
            // hiding the author tag pulls the rest of the row left.
            SmartCustomLayout.layoutChildAt(this, getReplyLabel(),
                    (getReplyLabel().getLayoutParams() instanceof MarginLayoutParams ?
                            ((MarginLayoutParams) getReplyLabel().getLayoutParams()).leftMargin : 0) +
                            (authorLabelView.getVisibility() == View.GONE ? nicknameView.getRight() : authorLabelView.getRight()),
                    nicknameView.getTop() + (nicknameView.getMeasuredHeight() - getReplyLabel().getMeasuredHeight()) / 2);

            // Every item on this row is centered on the name line by (nameHeight - itemHeight) /
            // 2.
            SmartCustomLayout.layoutChildAt(this, subtitleView,
                    getReplyLabel().getRight() +
                            (subtitleView.getLayoutParams() instanceof MarginLayoutParams ?
                                    ((MarginLayoutParams) subtitleView.getLayoutParams()).leftMargin : 0),
                    nicknameView.getTop()
                            + (nicknameView.getMeasuredHeight() - subtitleView.getMeasuredHeight()) / 2);
            // The author end tag closes the row after the subtitle, with its own top margin added
            // to the centering.
            tagView = getAuthorTagEnd();
            SmartCustomLayout.layoutChildAt(this, tagView,
                    subtitleView.getRight() + (getAuthorTagEnd().getLayoutParams() instanceof MarginLayoutParams ?
                            ((MarginLayoutParams) getAuthorTagEnd().getLayoutParams()).leftMargin : 0),
                    nicknameView.getTop()
                            + (nicknameView.getMeasuredHeight() - getAuthorTagEnd().getMeasuredHeight()) / 2 +
                            (getAuthorTagEnd().getLayoutParams() instanceof MarginLayoutParams ?
                                    ((MarginLayoutParams) getAuthorTagEnd().getLayoutParams()).topMargin : 0));
        } else {
            // Hidden here, so the reply label is shown only while the subtitle is VISIBLE.
            getReplyLabel().setVisibility(View.GONE);
        }
        // x adds the author tag's outer width only when that tag is VISIBLE. y subtracts half the
        // height difference, so a taller icon spreads evenly above and below the name line: a 24px
        // icon on a 16px line starts 4px above it.
        SmartCustomLayout.layoutChildAt(this, getLeftIcon(),
                nicknameView.getRight() + (authorLabelView.getVisibility() == View.VISIBLE ?
                        SmartCustomLayout.getChildOuterWidth(authorLabelView) : 0) +
                        (getLeftIcon().getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) getLeftIcon().getLayoutParams()).leftMargin : 0),
                nicknameView.getTop() - (getLeftIcon().getMeasuredHeight() - nicknameView.getMeasuredHeight()) / 2);

        // Starts like the left icon but uses marginStart, and also skips the left icon's outer
        // width when that icon is VISIBLE.
        SmartCustomLayout.layoutChildAt(this, getRightIcon(),
                nicknameView.getRight() + (getRightIcon().getLayoutParams() instanceof MarginLayoutParams ?
                        ((MarginLayoutParams) getRightIcon().getLayoutParams()).getMarginStart() : 0) +
                        (authorLabelView.getVisibility() == View.VISIBLE ?
                                SmartCustomLayout.getChildOuterWidth(authorLabelView) : 0) +
                        (getLeftIcon().getVisibility() == View.VISIBLE ?
                                SmartCustomLayout.getChildOuterWidth(getLeftIcon()) : 0),
                nicknameView.getTop() - (getRightIcon().getMeasuredHeight() - nicknameView.getMeasuredHeight()) / 2);

        // Content aligns with the name's left edge, one top margin (6dp) below the name.
        SmartCustomLayout.layoutChildAt(this, contentView2,
                nicknameView.getLeft(),
                nicknameView.getBottom() +
                        (contentView2.getLayoutParams() instanceof MarginLayoutParams ?
                                ((MarginLayoutParams) contentView2.getLayoutParams()).topMargin : 0));

        // The image block sits under the content, or under the name when the content is not
        // VISIBLE.
        SmartCustomLayout.layoutChildAt(this, getImgDetailLayout(),
                nicknameView.getLeft(),
                (getImgDetailLayout().getLayoutParams() instanceof MarginLayoutParams ?
                        ((MarginLayoutParams) getImgDetailLayout().getLayoutParams()).topMargin : 0) +
                        (contentView2.getVisibility() == View.VISIBLE ?
                                contentView2.getBottom() : nicknameView.getBottom()));

        // The time row anchors to the first VISIBLE view among the image block, the content and
        // the name, checked in that order.
        SmartCustomLayout.layoutChildAt(this, getTimeView(), nicknameView.getLeft(),
                (getTimeView().getLayoutParams() instanceof MarginLayoutParams ?
                        ((MarginLayoutParams) getTimeView().getLayoutParams()).topMargin : 0) +
                        (getImgDetailLayout().getVisibility() == View.VISIBLE ?
                                getImgDetailLayout().getBottom() : (contentView2.getVisibility() == View.VISIBLE ?
                                contentView2.getBottom() : nicknameView.getBottom())));

        // The like control is centered on the time row: top = timeTop + (timeHeight - likeHeight)
        // / 2.
        layoutChild(likeView, getPaddingRight(),
                getTimeView().getTop() +
                        (getTimeView().getMeasuredHeight() - likeView.getMeasuredHeight()) / 2, true);
        layoutAdoptViews();

        // Status text follows the time view after its left margin, on the same top.
        SmartCustomLayout.layoutChildAt(this, getStatusView(),
                getTimeView().getRight() + (getStatusView().getLayoutParams() instanceof MarginLayoutParams ?
                        ((MarginLayoutParams) getStatusView().getLayoutParams()).leftMargin : 0),
                getTimeView().getTop());

        // Replies start under the time row at the name's left edge, plus their top margin.
        SmartCustomLayout.layoutChildAt(this, replyLayout2, nicknameView.getLeft(),
                getTimeView().getBottom() + (replyLayout2.getLayoutParams() instanceof MarginLayoutParams ?
                        ((MarginLayoutParams) replyLayout2.getLayoutParams()).topMargin : 0));
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Picks the cancel icon again from the context's night mode, so a theme switch while the
        // row exists updates it.
        likeView.setCancelIconRes(LibExtendHelper.isContextNightMode(getContext()) ?
                com.vivo.space.forum.R.drawable.space_forum_comment_list_like_cancel_night
                : com.vivo.space.forum.R.drawable.space_forum_comment_like_cancel);
    }
}
