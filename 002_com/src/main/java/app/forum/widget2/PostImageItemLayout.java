/*
 * Shows one image with a status overlay and a centered icon stacked above it, both hidden at
 * first. The image and the overlay share the padded top-left corner, and the icon is centered in
 * both directions. Children are measured, but the layout's own size stays as already measured.
 */
package app.forum.widget2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;

/**
 * 单图容器布局
 */
public final class PostImageItemLayout extends SmartCustomLayout {

    private final RadiusImageView image;
    private final View checkStatusView;
    private final ImageView checkIcon;


    public PostImageItemLayout(Context context) {
        super(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);


        setLayoutParams(layoutParams);
        RadiusImageView imageView = new RadiusImageView(context);
        // MATCH_PARENT in both directions, as for the overlay, so both take the layout's size when
        // measured.
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);


        imageView.setLayoutParams(layoutParams2);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBorderColor(getColorRes(com.vivo.space.lib.R.color.color_E6E6E6));
        imageView.setBorderWidth(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.px1));
        imageView.setCornerRadius(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp8));

        this.addView(imageView);
        this.image = imageView;


        View statusView = new View(context);
        statusView.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_post_image_check_status_bg));
        SmartCustomLayout.DefaultMarginLayoutParams  layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -1);

        statusView.setLayoutParams(layoutParams4);
        // Overlay and icon start GONE; callers show them through getCheckStatusView and
        // getCheckIcon.
        statusView.setVisibility(8);

        this.addView(statusView);
        this.checkStatusView = statusView;


        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams6 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);

        iconView.setLayoutParams(layoutParams6);
        iconView.setVisibility(8);

        this.addView(iconView);
        this.checkIcon = iconView;

    }


    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(image);
        measureChildIfVisible(checkStatusView);
        measureChildIfVisible(checkIcon);

        // Re-sets the size already measured, so the children never change this layout's width or
        // height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public final View getCheckStatusView() {
        return this.checkStatusView;
    }

    public final ImageView getCheckIcon() {
        return this.checkIcon;
    }

    public final RadiusImageView getImage() {
        return this.image;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Image and overlay share one origin, and the overlay was added after the image, so it
        // draws on top.
        SmartCustomLayout.layoutChildAt(this, image, getPaddingLeft(), getPaddingTop());
        SmartCustomLayout.layoutChildAt(this, checkStatusView, getPaddingLeft(), getPaddingTop());
        ImageView imageView = checkIcon;
        SmartCustomLayout.layoutChildAt(this, imageView, SmartCustomLayout.getHorizontalCenterOffset(imageView, this), SmartCustomLayout.getVerticalCenterOffset(imageView, this));
    }
}
