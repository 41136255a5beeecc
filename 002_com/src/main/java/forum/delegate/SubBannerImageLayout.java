/*
 * A custom layout that stacks five children for a sub banner: a video player, a cover image, a
 * tinted mask, a centered icon and a bottom hint layout. They are added in that order, so later
 * ones draw on top. All but the cover start hidden, and getters let callers toggle them. Measuring
 * skips hidden children, and layout centers the cover and icon, pins the player and mask to the
 * top-left, and places the hint from the bottom. Detaching pauses the player.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayer;

public final class SubBannerImageLayout extends SmartCustomLayout {

    private final AiHintLayout bottomLayout;

    private final ImageView iconView;

    private final View maskView;

    private final RadiusImageView coverImage;

    private final VideoPlayer videoPlayer;

    public SubBannerImageLayout(Context context) {
        super(context);
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams;

        // Fills the layout (-1 is MATCH_PARENT) and starts GONE; it is added first, so it draws
        // beneath the cover image.
        VideoPlayer videoPlayer = new VideoPlayer(context, null);
        defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);
        videoPlayer.setLayoutParams(defaultMarginLayoutParams);
        videoPlayer.setVisibility(View.GONE);
        // The player and the cover use the same transition name, so either can match a shared
        // element transition under that name.
        videoPlayer.setTransitionName("image_cover_transition");
        addView(videoPlayer);
        this.videoPlayer = videoPlayer;

        RadiusImageView imageView = new RadiusImageView(context);
        defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);
        imageView.setLayoutParams(defaultMarginLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTransitionName("image_cover_transition");
        addView(imageView);
        this.coverImage = imageView;

        View view = new View(context);
        // A full-size overlay in a fixed color resource, hidden until a caller shows it.
        view.setBackgroundColor(getColorRes(R.color.color_cc474747));
        defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);
        view.setLayoutParams(defaultMarginLayoutParams);
        view.setVisibility(View.GONE);
        addView(view);
        this.maskView = view;

        ImageView imageView1 = new ImageView(context);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Wraps its content (-2) and is centered in onLayout.
        defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);
        imageView1.setLayoutParams(defaultMarginLayoutParams);
        imageView1.setVisibility(View.GONE);
        addView(imageView1);
        this.iconView = imageView1;

        AiHintLayout aiHintLayout = new AiHintLayout(context);
        // Full width and a fixed dp80 height; it is added last, so it draws above every other
        // child.
        defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, aiHintLayout.getDimensionPixelSizeRes(R.dimen.dp80));

        int dimensionPixelSizeRes = aiHintLayout.getDimensionPixelSizeRes(R.dimen.dp16);
        // dp16 padding on the left and bottom only.
        aiHintLayout.setPadding(dimensionPixelSizeRes,0,0,dimensionPixelSizeRes);

        aiHintLayout.setLayoutParams(defaultMarginLayoutParams);
        aiHintLayout.setVisibility(View.GONE);
        addView(aiHintLayout);
        this.bottomLayout = aiHintLayout;
    }

    @Override
    protected final void onMeasureContent(int i, int i2) {
        // Each child is measured only if visible, in the same order they are stacked.
        measureChildIfVisible(this.coverImage);
        measureChildIfVisible(this.videoPlayer);
        measureChildIfVisible(this.maskView);
        measureChildIfVisible(this.iconView);
        measureChildIfVisible(this.bottomLayout);

        // Re-sets the measured size this layout already holds, so its size does not follow the
        // children's sizes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public final AiHintLayout getBottomLayout() {
        return this.bottomLayout;
    }

    public final View getMaskView() {
        return this.maskView;
    }

    public final ImageView getIconView() {
        return this.iconView;
    }

    public final VideoPlayer getVideoPlayer() {
        return this.videoPlayer;
    }

    public final RadiusImageView getCoverImage() {
        return this.coverImage;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoPlayer videoPlayer = this.videoPlayer;

        // Runs after the superclass detach and pauses on every detach, whether or not the player
        // is visible.
        videoPlayer.pause3();
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        View view = this.coverImage;
        // The cover and the icon are centered in this layout from their measured sizes.
        SmartCustomLayout.layoutChildAt(this, view, SmartCustomLayout.getHorizontalCenterOffset(view, this), SmartCustomLayout.getVerticalCenterOffset(view, this));
        VideoPlayer videoPlayer = this.videoPlayer;
        // The player and the mask sit at the top-left corner; at full size they cover the whole
        // layout.
        SmartCustomLayout.layoutChildAt(this, videoPlayer, 0, 0);
        View view2 = this.maskView;
        SmartCustomLayout.layoutChildAt(this, view2, 0, 0);
        ImageView imageView = this.iconView;
        SmartCustomLayout.layoutChildAt(this, imageView, SmartCustomLayout.getHorizontalCenterOffset(imageView, this), SmartCustomLayout.getVerticalCenterOffset(imageView, this));
        AiHintLayout aiHintLayout = this.bottomLayout;
        android.view.ViewGroup.LayoutParams layoutParams = aiHintLayout.getLayoutParams();
        android.view.ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof android.view.ViewGroup.MarginLayoutParams ? (android.view.ViewGroup.MarginLayoutParams) layoutParams : null;
        // Uses the hint's left margin when its params are margin params, and 0 otherwise.
        int i5 = marginLayoutParams != null ? marginLayoutParams.leftMargin : 0;
        android.view.ViewGroup.LayoutParams layoutParams2 = aiHintLayout.getLayoutParams();
        android.view.ViewGroup.MarginLayoutParams marginLayoutParams2 = layoutParams2 instanceof android.view.ViewGroup.MarginLayoutParams ? (android.view.ViewGroup.MarginLayoutParams) layoutParams2 : null;
        // layoutChildFromBottom receives the hint's bottom margin, or 0 without margin params, as
        // its offset from the bottom edge.
        layoutChildFromBottom(aiHintLayout, i5, marginLayoutParams2 != null ? marginLayoutParams2.bottomMargin : 0);
    }

    @Override
    protected final void onVisibilityChanged(View view, int i) {
        // Logs every visibility change, with the changed view and the new value, before the normal
        // handling.
        LogUtils.verbose("SubBannerImageLayout", " onVisibilityChanged: changedView:" + view + " visibility:" + i);

        super.onVisibilityChanged(view, i);
    }

}
