/*
 * Shows a like toggle as a Lottie icon with a bold count to its right, built on CommentLikeView's
 * like state and icon and colour setters. The constructor resizes the inherited views and stores
 * day or night icons and colours through updateColorsAndIcons. onConfigurationChanged repeats that
 * and repaints the icon and count from isLiked. playLikeAnimation records the new state, then
 * plays the matching day or night animation, and forceNightMode makes the night set apply whatever
 * the system theme.
 */
package app.forum.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.R;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * @Description : 列表点赞LikeCountView
 */
public final class LikeCountView extends CommentLikeView {
    /**
     * Extra height (10 dp) added to the icon height in onMeasureContent.
     */
    private final int verticalPadding;
    /**
     * Only forceNightMode sets this and nothing clears it; it takes effect on the next
     * updateColorsAndIcons or playLikeAnimation call.
     */
    private boolean forceNight;

    public LikeCountView(Context context) {
        super(context);
        verticalPadding = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);
        SmartCustomLayout.DefaultMarginLayoutParams params = new SmartCustomLayout.DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(
                0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp20), 0);
        setPadding(0,
                0,
                0,
                0);
        setLayoutParams(params);


        ViewGroup.MarginLayoutParams orgParams =
                (ViewGroup.MarginLayoutParams) getLikeAnimView().getLayoutParams();
        orgParams.height = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24);
        orgParams.width = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24);
        getLikeAnimView().setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24)));

        getCountView().setTypeface(Typeface.DEFAULT_BOLD);
        ViewGroup.MarginLayoutParams countViewLp = (ViewGroup.MarginLayoutParams) getCountView().getLayoutParams();
        // The count sits against the icon with no gap.
        countViewLp.leftMargin = 0;
        getCountView().setMinWidth(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp24));
        getCountView().setMinHeight(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp13));
        getCountView().setGravity(Gravity.CENTER_VERTICAL);
        // updateColorsAndIcons runs first, so the cancel icon it stores is the one read back for
        // the starting unliked image.
        updateColorsAndIcons();
        getLikeAnimView().setImageResource(getCancelIconRes());
    }

    public void forceNightMode() {
        forceNight = true;
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        LottieAnimationView lottieView = getLikeAnimView();
        measureChildIfVisible(lottieView);
        TextView countView = getCountView();
        measureChildIfVisible(countView);
        int measuredWidth = SmartCustomLayout.getChildOuterWidth(lottieView)
                + SmartCustomLayout.getChildOuterWidth(countView);
        // Height is the icon plus 10 dp, e.g. 24 + 10 = 34 dp, and the count's own height is not
        // counted; width is icon plus count with their margins, plus the left padding, which is 0.
        int measuredHeight = verticalPadding + lottieView.getMeasuredHeight();
        setMeasuredDimension(measuredWidth + getPaddingLeft(), measuredHeight);
    }

    public void updateColorsAndIcons(){
        // Night mode or forceNight selects the night cancel icon and night colours; both branches
        // use the same liked icon.
        if (LibExtendHelper.isContextNightMode(getContext()) || forceNight) {
            setLikeIconRes(R.drawable.space_forum_post_like);
            setLikedColorRes(R.color.space_forum_color_fa731a);
            setCancelIconRes(R.drawable.space_forum_post_list_like_cancel_night);
            setUnlikedColorRes(R.color.space_forum_color_80ffffff);
        } else {
            setLikedColorRes(R.color.space_forum_color_fa6400);
            setUnlikedColorRes(com.vivo.space.lib.R.color.common_black);
            setLikeIconRes(R.drawable.space_forum_post_like);
            setCancelIconRes(R.drawable.space_forum_post_like_cancel);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColorsAndIcons();
        LottieAnimationView lottieView = getLikeAnimView();
        // The static image is set again from the liked state so that a theme change replaces the
        // drawable already shown.
        if (isLiked()) {
            lottieView.setImageResource(getLikeIconRes());
        } else {
            lottieView.setImageResource(getCancelIconRes());
        }

        LibExtendHelper.setViewNightMode(0, getCountView());
        getCountView().setTextColor(isLiked() ? getColorRes(getLikedColorRes()) : getColorRes(getUnlikedColorRes()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LottieAnimationView lottieView = getLikeAnimView();
        // The icon is centred vertically, e.g. (34 - 24) / 2 = 5 dp from the top; the count is
        // placed at top 0, directly right of the icon.
        int likeAnimViewTop = (getMeasuredHeight() - lottieView.getMeasuredHeight()) / 2;
        layoutChildAt(this, lottieView, 0, likeAnimViewTop);
        TextView countView = getCountView();
        int likeCountViewLeft = lottieView.getRight();
        layoutChildAt(this, countView, likeCountViewLeft, 0);
    }

    @Override
    public void playLikeAnimation(boolean isAdd) {
        // The state is stored before the animation starts, so isLiked already reflects the new
        // state while it plays.
        setLiked(isAdd);
        LottieAnimationView lottieView = getLikeAnimView();
        getLikeAnimView().setSpeed(1.5F);
        // The direction picks the like or cancel animation, and night mode or forceNight picks the
        // night asset folder and JSON for that direction.
        if (isAdd) {
            if (LibExtendHelper.isContextNightMode(
                    getContext()) || forceNight) {
                lottieView.setImageAssetsFolder(
                        "post_like/night");
                lottieView.setAnimation("forum_post_like_anim_night.json");
            } else {
                lottieView.setImageAssetsFolder(
                        "post_like");
                lottieView.setAnimation("forum_post_like_anim.json");
            }
            lottieView.playAnimation();
        } else {
            if (LibExtendHelper.isContextNightMode(
                    getContext()) || forceNight) {
                lottieView.setImageAssetsFolder(
                        "post_cancel_like/night");
                lottieView.setAnimation("forum_post_like_cancel_anim_night.json");
            } else {
                lottieView.setImageAssetsFolder(
                        "post_cancel_like");
                lottieView.setAnimation("forum_post_like_cancel_anim.json");
            }
            lottieView.playAnimation();
        }
    }
}
