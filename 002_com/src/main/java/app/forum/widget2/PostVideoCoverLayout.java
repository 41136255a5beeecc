/*
 * Builds a video cover card from seven child views created in the constructor: a blurred
 * background, a rounded cover image, a play icon, a status background and a checking icon, a mask
 * over the cover, and a transcoding hint text. The play icon, status background and checking icon
 * start GONE, and callers switch them on through the getters. Measuring sizes the cover and hint
 * first, then fits the background to the content width and the cover's height, and fits the mask
 * and status background to the background. Layout places the background at the top-left padding
 * and the cover and mask centred at the top padding, then centres the hint and icons on the
 * layout. getCoverWidth gives callers a width that depends on the current screen type.
 */
package app.forum.widget2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class PostVideoCoverLayout extends SmartCustomLayout {
    private final SpaceView backgroundView;
    private final RadiusImageView coverImage;
    private final ImageView playIcon;
    private final SpaceView checkStatusBg;
    private final ImageView checkingIcon;
    private final RadiusImageView maskImage;
    private final SpaceTextView speedHintText;

    public PostVideoCoverLayout(Context context) {
        super(context);
        // Insets are 16dp left and right, 18dp top and none at the bottom, so the measured height
        // in onMeasureContent adds only the top inset above the cover.
        setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp18), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), 0);
        SpaceView spaceView = new SpaceView(context, null);
        spaceView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        spaceView.setBlurEnabled(true);
        // The day or night blur drawable is chosen once, from the context's night mode at
        // construction time.
        spaceView.setBlurDrawable(getDrawableRes(LibExtendHelper.isContextNightMode(context) ? com.vivo.space.forum.R.drawable.space_forum_long_post_detail_video_bg_night : com.vivo.space.forum.R.drawable.space_forum_long_post_detail_video_bg));
        LibExtendHelper.setViewNightMode(0, spaceView);
        addView(spaceView);
        this.backgroundView = spaceView;
        RadiusImageView radiusImageView = new RadiusImageView(context);
        radiusImageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        radiusImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView.setFocusable(true);
        // The value 1 is IMPORTANT_FOR_ACCESSIBILITY_YES; together with focusable and the content
        // description, it makes the cover a single announced element.
        radiusImageView.setImportantForAccessibility(1);
        radiusImageView.setContentDescription(getStringRes(com.vivo.space.forum.R.string.space_forum_video_post));
        radiusImageView.setBorderVisible(true);
        radiusImageView.setCornerRadius(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_card_radius));
        addView(radiusImageView);
        this.coverImage = radiusImageView;
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_activity_new_icon_for_play));
        imageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp52), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp52)));
        imageView.setVisibility(8);
        addView(imageView);
        this.playIcon = imageView;
        SpaceView spaceView2 = new SpaceView(context, null);
        spaceView2.setBlurEnabled(true);
        spaceView2.setBlurDrawable(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_post_long_video_check_status_bg));
        spaceView2.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        // The status background gets WRAP_CONTENT params, but onMeasureContent measures it EXACTLY
        // to the background's size whether it is visible or not.
        spaceView2.setVisibility(8);
        addView(spaceView2);
        this.checkStatusBg = spaceView2;
        ImageView imageView2 = new ImageView(context);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView2.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        imageView2.setImageResource(com.vivo.space.forum.R.drawable.space_forum_video_illegal_checking);
        imageView2.setVisibility(8);
        addView(imageView2);
        this.checkingIcon = imageView2;
        RadiusImageView radiusImageView2 = new RadiusImageView(context);
        // MATCH_PARENT is requested here, but onMeasureContent overrides it by measuring the mask
        // exactly to the background's size.
        radiusImageView2.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1));
        radiusImageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        radiusImageView2.setCornerRadius(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_card_radius));
        radiusImageView2.setImageResource(com.vivo.space.forum.R.color.space_forum_color_4d000000);
        addView(radiusImageView2);
        this.maskImage = radiusImageView2;
        SpaceTextView spaceTextView = new SpaceTextView(context);
        spaceTextView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2));
        spaceTextView.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_transcoding_speed_hint));
        spaceTextView.applyTextStyle();
        spaceTextView.setGravity(16);
        Drawable drawable = getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_transcoding_drawable);
        int dimensionPixelSizeRes = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12);
        // setCompoundDrawables draws with the drawable's current bounds, so a 12dp square must be
        // set first or the icon would not show at the intended size.
        drawable.setBounds(0, 0, dimensionPixelSizeRes, dimensionPixelSizeRes);
        spaceTextView.setCompoundDrawables(drawable, null, null, null);
        spaceTextView.setCompoundDrawablePadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp3));
        spaceTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_ffffff));
        spaceTextView.setTextSize(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14, context));
        addView(spaceTextView);
        this.speedHintText = spaceTextView;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        RadiusImageView radiusImageView = this.coverImage;
        measureChildIfVisible(radiusImageView);
        measureChildIfVisible(this.speedHintText);
        SpaceView spaceView = this.backgroundView;
        // The background must be measured after the cover because its EXACTLY height is the
        // cover's measured height. Its width is this layout's measured width minus the horizontal
        // padding, so getMeasuredWidth() must already hold this layout's width when this runs.
        spaceView.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(radiusImageView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        // The mask and status background copy the background's measured size, so they must come
        // after it. For example, a 984 by 553 px background gives both overlays 984 by 553 px.
        this.maskImage.measure(View.MeasureSpec.makeMeasureSpec(spaceView.getMeasuredWidth(), MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(spaceView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        this.checkStatusBg.measure(View.MeasureSpec.makeMeasureSpec(spaceView.getMeasuredWidth(), MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(spaceView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChildIfVisible(this.checkingIcon);
        measureChildIfVisible(this.playIcon);
        // The width is kept, and the height is the top and bottom padding plus the cover's outer
        // height, so the hint and icons never add height of their own.
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + getPaddingBottom() + SmartCustomLayout.getChildOuterHeight(radiusImageView));
    }

    /**
     * On S_SCREEN the width is the real screen width minus this view's horizontal padding; every
     * other type gets 63% of the real screen width, truncated. With a 1080 px screen and 48 px
     * padding on each side, S_SCREEN gives 984 and any other type gives 680 (from 680.4).
     */
    public final int getCoverWidth() {
        int dimensionPixelSize;
        ForumScreenHelper.ScreenType screenType = ForumScreenHelper.getCurrentScreenType(getContext(), false);
        switch (screenType) {
            case S_SCREEN:
                dimensionPixelSize = ScreenSizeUtil.getRealScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight();
                break;
            default:
                dimensionPixelSize = (int) (ScreenSizeUtil.getRealScreenWidth(getContext()) * 0.63d);
                break;
        }
        return dimensionPixelSize;
    }

    public final SpaceView getCheckStatusBg() {
        return this.checkStatusBg;
    }

    public final ImageView getCheckingIcon() {
        return this.checkingIcon;
    }

    public final RadiusImageView getCoverImage() {
        return this.coverImage;
    }

    public final ImageView getPlayIcon() {
        return this.playIcon;
    }

    public final RadiusImageView getMaskImage() {
        return this.maskImage;
    }

    public final SpaceTextView getSpeedHintText() {
        return this.speedHintText;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The background must be laid out before the status background, because that step reads
        // its left and top.
        SmartCustomLayout.layoutChildAt(this, this.backgroundView, getPaddingLeft(), getPaddingTop());
        RadiusImageView radiusImageView = this.coverImage;
        SmartCustomLayout.layoutChildAt(this, radiusImageView, SmartCustomLayout.getHorizontalCenterOffset(radiusImageView, this), getPaddingTop());
        RadiusImageView radiusImageView2 = this.maskImage;
        SmartCustomLayout.layoutChildAt(this, radiusImageView2, SmartCustomLayout.getHorizontalCenterOffset(radiusImageView2, this), getPaddingTop());
        SpaceTextView spaceTextView = this.speedHintText;
        SmartCustomLayout.layoutChildAt(this, spaceTextView, SmartCustomLayout.getHorizontalCenterOffset(spaceTextView, this), SmartCustomLayout.getVerticalCenterOffset(spaceTextView, this));
        // The status background is pinned to the background's top-left corner, so it covers the
        // same area as the background.
        SmartCustomLayout.layoutChildAt(this, this.checkStatusBg, this.backgroundView.getLeft(), this.backgroundView.getTop());
        ImageView imageView = this.checkingIcon;
        SmartCustomLayout.layoutChildAt(this, imageView, SmartCustomLayout.getHorizontalCenterOffset(imageView, this), SmartCustomLayout.getVerticalCenterOffset(imageView, this));
        ImageView imageView2 = this.playIcon;
        SmartCustomLayout.layoutChildAt(this, imageView2, SmartCustomLayout.getHorizontalCenterOffset(imageView2, this), SmartCustomLayout.getVerticalCenterOffset(imageView2, this));
    }
}
