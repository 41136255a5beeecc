/*
 * Shows a like icon with a count beside it and keeps the count's colour and the static icon in
 * step with a liked flag. updateColorsAndIcons picks the day or night resources at construction
 * and on each configuration change. playLikeAnimation records the new state and then plays a
 * Lottie clip; an update listener recolours the count once a fifth of the clip has run, and an end
 * listener replaces the clip with the matching static drawable. applyLikedState makes the same
 * change at once, without animation.
 */
package app.forum.widget2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import app.device.SystemInfoUtils;

public class CommentLikeView extends SmartCustomLayout {
    /**
     * Static icon for the not-liked state; updateColorsAndIcons rewrites it, so a value set
     * through setCancelIconRes lasts only until the next configuration change.
     */
    @DrawableRes
    private int cancelIconRes;

    private final SpaceTextView countView;

    /**
     * Static icon for the liked state, the same drawable in day and night modes.
     */
    @DrawableRes
    private int likeIconRes;

    @ColorRes
    private int likedColorRes;
    private LottieAnimationView likeAnimView;
    /**
     * Read by both animation listeners, so it must already hold the target state while a clip
     * plays.
     */
    private boolean liked;

    @ColorRes
    private int unlikedColorRes;

    /**
     * Colours the count from liked; applyLikedState, both animation listeners and configuration
     * changes all route through here.
     */
    private final void updateCountColor() {
        SpaceTextView countView = this.countView;
        LibExtendHelper.setViewNightMode(0, countView);
        countView.setTextColor(this.liked ? getColorRes(this.likedColorRes) : getColorRes(this.unlikedColorRes));
    }

    /**
     * Width is the left padding plus both children's outer widths; height is the taller measured
     * child, with no vertical padding or margins added, e.g. an icon of 45 and text of 30 give 45.
     */
    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        LottieAnimationView likeAnimView = this.likeAnimView;
        measureChildIfVisible(likeAnimView);
        SpaceTextView countView = this.countView;
        measureChildIfVisible(countView);
        int height = Math.max(countView.getMeasuredHeight(), likeAnimView.getMeasuredHeight());
        setMeasuredDimension(getPaddingLeft() + (SmartCustomLayout.getChildOuterWidth(likeAnimView) + SmartCustomLayout.getChildOuterWidth(countView)), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LottieAnimationView likeAnimView = this.likeAnimView;
        // Centres the icon vertically: (view height - icon height) / 2.
        SmartCustomLayout.layoutChildAt(this, likeAnimView, getPaddingLeft(), (getMeasuredHeight() - likeAnimView.getMeasuredHeight()) / 2);
        SpaceTextView countView = this.countView;
        int i = 0;
        int right2 = likeAnimView.getRight();
        ViewGroup.LayoutParams layoutParams = countView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            i = marginLayoutParams.leftMargin;
        }
        // The count starts 1dp right of the icon and is centred vertically by
        // getVerticalCenterOffset.
        SmartCustomLayout.layoutChildAt(this, countView, i + right2, SmartCustomLayout.getVerticalCenterOffset(countView, this));
    }

    /**
     * Reloads the resources for the new mode, which overwrites any values set through the setters,
     * then redraws the static icon and the colour from liked.
     */
    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateColorsAndIcons();
        this.likeAnimView.setImageResource(this.liked ? this.likeIconRes : this.cancelIconRes);
        updateCountColor();
    }

    private final void updateColorsAndIcons() {
        if (LibExtendHelper.isNightMode(getContext())) {
            // Only the cancel icon and the two colours differ from the day values below.
            this.likeIconRes = R.drawable.space_forum_comment_like;
            this.cancelIconRes = R.drawable.space_forum_comment_list_like_cancel_night;
            this.unlikedColorRes = R.color.space_forum_color_80ffffff;
            this.likedColorRes = R.color.space_forum_color_fa731a;
            return;
        }
        this.unlikedColorRes = com.vivo.space.lib.R.color.color_999999;
        this.likedColorRes = R.color.space_forum_color_fa6400;
        this.likeIconRes = R.drawable.space_forum_comment_like;
        this.cancelIconRes = R.drawable.space_forum_comment_like_cancel;
    }

    public final boolean isLiked() {
        return this.liked;
    }

    /**
     * Only stores the flag; the icon and colour change on the next applyLikedState, animation end
     * or configuration change.
     */
    public final void setLiked(boolean z) {
        this.liked = z;
    }

    public final int getLikeIconRes() {
        return this.likeIconRes;
    }

    /**
     * Like the other resource setters, this takes effect only the next time the icon or colour is
     * applied.
     */
    public final void setLikeIconRes(int i) {
        this.likeIconRes = i;
    }

    public final int getCancelIconRes() {
        return this.cancelIconRes;
    }

    public final void setCancelIconRes(int i) {
        this.cancelIconRes = i;
    }

    public final int getUnlikedColorRes() {
        return this.unlikedColorRes;
    }

    public final void setUnlikedColorRes(int i) {
        this.unlikedColorRes = i;
    }

    public final int getLikedColorRes() {
        return this.likedColorRes;
    }

    public final void setLikedColorRes(int i) {
        this.likedColorRes = i;
    }

    public final SpaceTextView getCountView() {
        return this.countView;
    }

    public final LottieAnimationView getLikeAnimView() {
        return this.likeAnimView;
    }

    public CommentLikeView(Context context) {
        super(context);
        this.likeIconRes = R.drawable.space_forum_comment_like;
        this.cancelIconRes = R.drawable.space_forum_comment_like_cancel;
        this.likedColorRes = R.color.space_forum_color_fa6400;
        this.unlikedColorRes = com.vivo.space.lib.R.color.color_999999;
        setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        // No left padding in foldable full-screen mode, 10dp otherwise; measurement adds this to
        // the width.
        if (SystemInfoUtils.isFoldableFullScreenMode(context)) {
            setPadding(0, 0, 0, 0);
        } else {
            setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10), 0, 0, 0);
        }
        // Replaces the day defaults set above when night mode is on.
        updateColorsAndIcons();
        LottieAnimationView animView = new LottieAnimationView(context);
        animView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp15), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp15)));
        animView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The view starts in the not-liked state.
        animView.setImageResource(this.cancelIconRes);
        animView.addAnimatorUpdateListener(animation -> onLikeAnimationUpdate(this, animation));
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Replaces the last frame of the clip with the static drawable for the current
                // state and sets the count colour to match it.
                CommentLikeView.this.applyLikedState(CommentLikeView.this.isLiked());
                CommentLikeView.this.updateCountColor();
            }
        });
        LibExtendHelper.setViewNightMode(0, animView);
        addView(animView);
        this.likeAnimView = animView;
        SpaceTextView textView = new SpaceTextView(context);
        textView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp10));
        // Black only until the first updateCountColor call sets the state colour.
        textView.setTextColor(getColorRes(com.vivo.space.lib.R.color.black));
        ViewGroup.MarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        layoutParams.leftMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp1);
        textView.setLayoutParams(layoutParams);
        // A minimum width of 6dp keeps the count slot from collapsing when the text is empty.
        textView.setMinWidth(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp6));
        addView(textView);
        this.countView = textView;
    }

    // Switches the count color once a fifth of the like animation has played.
    public static void onLikeAnimationUpdate(CommentLikeView view, ValueAnimator animation) {
        // The fraction runs from 0 to 1, so the colour switches at 20% of the clip and is set
        // again on every frame after that.
        if (animation.getAnimatedFraction() >= 0.2f) {
            view.updateCountColor();
        }
    }

    public void playLikeAnimation(boolean isLike) {
        // Set before the clip starts so both listeners read the new state.
        this.liked = isLike;
        LottieAnimationView animView = this.likeAnimView;
        // At 1.5 the clip plays in two thirds of its length, e.g. 600 ms becomes 400 ms, and the
        // colour switch then comes at about 80 ms.
        animView.setSpeed(1.5f);
        if (!isLike) {
            // The unlike clip and its image folder are chosen by night mode, the same way as the
            // like clip below.
            if (LibExtendHelper.isNightMode(getContext())) {
                animView.setImageAssetsFolder("comment_cancel_like/night");
                animView.setAnimation("forum_comment_like_cancel_anim_night.json");
            } else {
                animView.setImageAssetsFolder("comment_cancel_like");
                animView.setAnimation("forum_comment_like_cancel_anim.json");
            }
            animView.playAnimation();
            return;
        }
        if (LibExtendHelper.isNightMode(getContext())) {
            animView.setImageAssetsFolder("comment_like/night");
            animView.setAnimation("forum_comment_like_anim_night.json");
        } else {
            animView.setImageAssetsFolder("comment_like");
            animView.setAnimation("forum_comment_like_anim.json");
        }
        animView.playAnimation();
    }

    /**
     * Sets the state and shows its static icon and colour at once, with no clip played.
     */
    public final void applyLikedState(boolean isLiked) {
        this.liked = isLiked;
        this.likeAnimView.setImageResource(isLiked ? this.likeIconRes : this.cancelIconRes);
        updateCountColor();
    }
}
