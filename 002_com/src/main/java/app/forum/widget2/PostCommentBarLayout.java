/*
 * Builds a post summary bar in code. It has a bold title of up to three lines. Below the title is
 * a row with two grey count texts on the left and a like control, a text and a comment icon on the
 * right, and a thin divider closes the bar. The constructor creates the children once and keeps
 * them in final fields, which the getters expose for binding. onMeasureContent sizes the title to
 * the inner width and stacks title, count row and divider into the height. onLayout positions each
 * child and centres every row item on the first count view. The update methods restyle the like
 * control by liked state and night mode.
 */
package app.forum.widget2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.facetext.TypefaceFaceTextView;
import com.vivo.space.forum.layout.SuggestAndQuestionRelevancePostLikeLayout;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;

public final class PostCommentBarLayout extends SmartCustomLayout {

    /**
     * Measured to exactly the inner width and placed at the top-left padding corner; its bottom
     * edge anchors the row and divider below it.
     */
    private final TypefaceFaceTextView titleView;
    /**
     * Defines the row: every other row item is vertically centred on this view's top and measured
     * height, and its outer height is the only row height counted in the total.
     */
    private final ComCompleteTextView firstCountView;
    /**
     * Placed directly after firstCountView's right edge plus its own left margin, on the same
     * vertical centre.
     */
    private final ComCompleteTextView secondCountView;
    /**
     * Rightmost row item; the right-edge offsets of the third text and comment icon are built on
     * its measured width.
     */
    private final SuggestAndQuestionRelevancePostLikeLayout likeLayout;
    private final ComCompleteTextView thirdTextView;
    private final AppCompatImageView commentIconView;
    private final View dividerView;

    public PostCommentBarLayout(Context context) {
        super(context);
        // Left and right padding both use the page margin, with 8dp on top and 12dp at the bottom;
        // onMeasureContent subtracts the horizontal pair to get the title width.
        setPadding(
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp8),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12)
        );
        // Wrap-content params for the bar itself; the title's width does not come from these but
        // from the measured width minus padding.
        setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));

        TypefaceFaceTextView title = new TypefaceFaceTextView(context,
                null);
        title.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));
        title.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_000000));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp15));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Titles longer than three lines are cut with a trailing ellipsis, with a 1.2 line spacing
        // multiplier and no added spacing.
        title.setMaxLines(3);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setLineSpacing(0, 1.2F);
        addView(title);
        titleView = title;

        ComCompleteTextView firstCountView = new ComCompleteTextView(context);
        DefaultMarginLayoutParams firstCountMargin = new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        );
        // onLayout reads this 10dp top margin back as the gap between the title's bottom and the
        // count row.
        firstCountMargin.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);
        firstCountView.setLayoutParams(firstCountMargin);
        firstCountView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_8a8f99));
        firstCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        addView(firstCountView);
        this.firstCountView = firstCountView;

        ComCompleteTextView secondCount = new ComCompleteTextView(context);
        DefaultMarginLayoutParams thirdCountMargin = new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        );
        // Only leftMargin matters for this view: onLayout adds it to firstCountView's right edge
        // to get the gap between the two counts.
        thirdCountMargin.leftMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);
        secondCount.setLayoutParams(thirdCountMargin);

        secondCount.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_8a8f99));
        secondCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        addView(secondCount);
        secondCountView = secondCount;

        SuggestAndQuestionRelevancePostLikeLayout likeLayout = new SuggestAndQuestionRelevancePostLikeLayout(
                context,
                null
        );
        likeLayout.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));
        addView(likeLayout);
        this.likeLayout = likeLayout;

        ComCompleteTextView thirdTextView = new ComCompleteTextView(context);
        DefaultMarginLayoutParams thirdTextMargin = new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        );
        // onLayout adds this rightMargin to the distance from the right edge, which leaves a 10dp
        // gap between this text and the like layout.
        thirdTextMargin.rightMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);
        thirdTextView.setLayoutParams(thirdTextMargin);

        thirdTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_575C66));
        thirdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        addView(thirdTextView);
        this.thirdTextView = thirdTextView;

        AppCompatImageView commentIconView = new AppCompatImageView(context);
        // Fixed 17dp square; its 5dp rightMargin is likewise added to the right-edge distance,
        // spacing the icon from the third text.
        DefaultMarginLayoutParams commentIconMargin = new DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp17),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp17)
        );
        commentIconMargin.rightMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp5);
        commentIconView.setLayoutParams(commentIconMargin);
        commentIconView.setImageResource(
                com.vivo.space.forum.R.drawable.space_forum_post_list_comment_icon
        );
        addView(commentIconView);
        this.commentIconView = commentIconView;

        View divider = new View(context);
        // Full width and 1dp tall; the 21dp top margin becomes the gap below the count row in
        // onLayout.
        DefaultMarginLayoutParams dividerMargin = new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp1)
        );
        dividerMargin.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp21);
        dividerMargin.rightMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp5);
        divider.setLayoutParams(dividerMargin);
        divider.setBackgroundColor(getColorRes(com.vivo.space.lib.R.color.color_f0f0f0));
        addView(divider);
        dividerView = divider;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        TypefaceFaceTextView title = titleView;
        // The title gets an EXACTLY width equal to the current measured width minus left and right
        // padding, so its three-line wrapping is decided against the inner width; its height spec
        // comes from measureChildHeightSpec.
        int titleViewWidthSpec = MeasureSpec
                .makeMeasureSpec(
                        getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY
                );
        title.measure(
                titleViewWidthSpec,
                SmartCustomLayout.measureChildHeightSpec(title, this)
        );

        ComCompleteTextView firstCountView = this.firstCountView;
        // Row items and the divider go through measureChildIfVisible, unlike the title, which is
        // always measured.
        measureChildIfVisible(firstCountView);
        measureChildIfVisible(secondCountView);

        measureChildIfVisible(likeLayout);
        measureChildIfVisible(thirdTextView);
        measureChildIfVisible(commentIconView);

        View dividerView = this.dividerView;
        measureChildIfVisible(dividerView);

        // Height is the top padding plus the outer heights of the title, firstCountView and
        // divider, plus the bottom padding; the other row items are centred on firstCountView and
        // add none. Example: padding 24 and 36 px with outer heights 60, 40 and 22 give 182 px.
        setMeasuredDimension(
                getMeasuredWidth(),
                getPaddingTop()
                        + SmartCustomLayout.getChildOuterHeight(title)
                        + SmartCustomLayout.getChildOuterHeight(firstCountView)
                        + SmartCustomLayout.getChildOuterHeight(dividerView)
                        + getPaddingBottom()
        );
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        TypefaceFaceTextView title = titleView;
        // The title sits at the inner top-left corner, and its bottom is read below, so it must be
        // laid out first.
        SmartCustomLayout.layoutChildAt(
                this,
                title,
                getPaddingLeft(),
                getPaddingTop()
        );

        ComCompleteTextView firstCountView = this.firstCountView;
        ViewGroup.LayoutParams firstCountParams = firstCountView.getLayoutParams();
        // Every margin read in this method uses an instanceof guard that falls back to 0 when the
        // params are not MarginLayoutParams.
        SmartCustomLayout.layoutChildAt(
                this,
                firstCountView,
                getPaddingLeft(),
                title.getBottom() + (firstCountParams instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) firstCountParams).topMargin : 0)
        );

        ComCompleteTextView secondCountView = this.secondCountView;
        ViewGroup.LayoutParams secondCountParams = secondCountView.getLayoutParams();
        // Vertical centring on firstCountView: top = its top + (its height - this height) / 2.
        // Example: heights 36 and 30 give an offset of 3 below firstCountView's top.
        SmartCustomLayout.layoutChildAt(
                this,
                secondCountView,
                firstCountView.getRight() + (secondCountParams instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) secondCountParams).leftMargin : 0),
                firstCountView.getTop() + (firstCountView.getMeasuredHeight() - secondCountView.getMeasuredHeight()) / 2
        );

        // The like layout, third text and comment icon are placed from the right edge, one after another.
        SuggestAndQuestionRelevancePostLikeLayout likeLayout = this.likeLayout;
        // The offset starts at the right padding, so the like layout sits against the inner right
        // edge. If it is taller than firstCountView the centring offset turns negative: heights 36
        // and 51 give (36 - 51) / 2 = -7 under Java integer division.
        layoutChild(
                likeLayout,
                getPaddingRight(),
                firstCountView.getTop() + (firstCountView.getMeasuredHeight() - likeLayout.getMeasuredHeight()) / 2,
                true
        );

        ComCompleteTextView thirdTextView = this.thirdTextView;
        ViewGroup.LayoutParams thirdTextParams = thirdTextView.getLayoutParams();
        // This value is a distance from the right edge: right padding + like layout width + this
        // text's rightMargin. Example: padding 48, like width 80 and margin 30 give 158.
        int thirdTextViewLeft = getPaddingRight()
                + likeLayout.getMeasuredWidth()
                + (thirdTextParams instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) thirdTextParams).rightMargin : 0);
        layoutChild(
                thirdTextView,
                thirdTextViewLeft,
                firstCountView.getTop() + (firstCountView.getMeasuredHeight() - thirdTextView.getMeasuredHeight()) / 2,
                true
        );

        AppCompatImageView commentIconView = this.commentIconView;
        ViewGroup.LayoutParams commentIconParams = commentIconView.getLayoutParams();
        // Continues the sum: the previous distance + the third text's width + the icon's
        // rightMargin. With the numbers above, a text width of 60 and a margin of 15, the icon
        // sits 233 from the right edge.
        int commentIconViewLeft = thirdTextViewLeft
                + thirdTextView.getMeasuredWidth()
                + (commentIconParams instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) commentIconParams).rightMargin : 0);
        layoutChild(
                commentIconView,
                commentIconViewLeft,
                firstCountView.getTop() + (firstCountView.getMeasuredHeight() - commentIconView.getMeasuredHeight()) / 2,
                true
        );

        View dividerView = this.dividerView;
        ViewGroup.LayoutParams dividerParams = dividerView.getLayoutParams();
        // The divider starts at the left padding, below firstCountView's bottom plus its 21dp top
        // margin, and takes its width from the MATCH_PARENT measurement.
        SmartCustomLayout.layoutChildAt(
                this,
                dividerView,
                getPaddingLeft(),
                firstCountView.getBottom() + (dividerParams instanceof ViewGroup.MarginLayoutParams
                        ? ((ViewGroup.MarginLayoutParams) dividerParams).topMargin : 0)
        );
    }

    /**
     * This getter and those below return the child instances made in the constructor, so callers
     * fill the same views on every bind.
     */
    public final AppCompatImageView getCommentIconView() {
        return commentIconView;
    }

    public final ComCompleteTextView getThirdTextView() {
        return thirdTextView;
    }

    public final ComCompleteTextView getFirstCountView() {
        return firstCountView;
    }

    public final ComCompleteTextView getSecondCountView() {
        return secondCountView;
    }

    public final SuggestAndQuestionRelevancePostLikeLayout getLikeLayout() {
        return likeLayout;
    }

    public final View getDividerView() {
        return dividerView;
    }

    public final TypefaceFaceTextView getTitleView() {
        return titleView;
    }
    
    /**
     * Chooses one of four asset folder and animation file pairs for the like icon, by liked or
     * unliked and night mode or day. It then plays the animation at 1.5 times speed. The folder
     * and animation are set before playAnimation, so each call plays the pair just chosen.
     */
    public final void updateLikeAnimation(boolean isLike) {
        SuggestAndQuestionRelevancePostLikeLayout likeLayout = this.likeLayout;
        if (isLike) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                likeLayout.getGoogLikeIcon().setImageAssetsFolder(
                        "post_common_like/night"
                );
                likeLayout.getGoogLikeIcon().setAnimation(
                        "forum_post_common_like_anim_night.json"
                );
            } else {
                likeLayout.getGoogLikeIcon().setImageAssetsFolder(
                        "post_common_like"
                );
                likeLayout.getGoogLikeIcon().setAnimation(
                        "forum_post_common_like_anim.json"
                );
            }
        } else {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                likeLayout.getGoogLikeIcon().setImageAssetsFolder(
                        "post_common_cancel_like/night"
                );
                likeLayout.getGoogLikeIcon().setAnimation(
                        "forum_post_common_like_cancel_anim_night.json"
                );
            } else {
                likeLayout.getGoogLikeIcon().setImageAssetsFolder(
                        "post_common_cancel_like"
                );
                likeLayout.getGoogLikeIcon().setAnimation(
                        "forum_post_common_like_cancel_anim.json"
                );
            }
        }
        likeLayout.getGoogLikeIcon().setSpeed(1.5F);
        likeLayout.getGoogLikeIcon().playAnimation();
    }

    /**
     * Sets the like count's text color from the same two flags: liked picks one of two accent
     * colors and unliked one of two muted ones. setViewNightMode(0, likeLayout) runs first on
     * every call, before any color is chosen.
     */
    public final void updateLikeCountColor(boolean isLike) {
        SuggestAndQuestionRelevancePostLikeLayout likeLayout = this.likeLayout;
        LibExtendHelper.setViewNightMode(0, likeLayout);
        if (isLike) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                likeLayout.getLikeCount().setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_fa731a));
            } else {
                likeLayout.getLikeCount().setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_fa6400));
            }
        } else if (LibExtendHelper.isContextNightMode(getContext())) {
            likeLayout.getLikeCount().setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_80ffffff));
        } else {
            likeLayout.getLikeCount().setTextColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_666666));
        }
    }

    /**
     * Sets a static image on the like icon in place of the animation. The liked state uses the
     * same drawable in both modes, while the unliked state picks a night or a day drawable.
     */
    public final void updateLikeIcon(boolean isLike) {
        SuggestAndQuestionRelevancePostLikeLayout likeLayout = this.likeLayout;
        if (isLike) {
            if (LibExtendHelper.isContextNightMode(getContext())) {
                likeLayout.getGoogLikeIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_comment_like);
            } else {
                likeLayout.getGoogLikeIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_comment_like);
            }
        } else if (LibExtendHelper.isContextNightMode(getContext())) {
            likeLayout.getGoogLikeIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_comment_list_like_cancel_night);
        } else {
            likeLayout.getGoogLikeIcon().setImageResource(com.vivo.space.forum.R.drawable.space_forum_comment_like_cancel);
        }
    }
}
