/*
 * Builds a post-detail block around one rounded image. A hint view is pinned to the image's
 * lower-left corner and a centered caption sits under it. A status overlay and a centered icon
 * both start hidden and cover the image. Measuring reads the image's size first, because the
 * status overlay is forced to that exact size and the height adds the caption only when it is not
 * GONE. Layout places every other child from the image's final bounds, so the image is always
 * placed first; computeImageWidth gives callers a target image width that depends on the screen
 * type.
 */
package app.forum.widget2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.utils.ForumScreenHelper;

import forum.delegate.AiCommentHintLayout;
import payment.util.PaymentLog;
import app.screen.ScreenSizeUtil;

public final class PostDetailNormalImageLayout extends SmartCustomLayout {

    private final RadiusImageView image;
    private final AiCommentHintLayout infoView;
    private final TextView caption;
    private final View checkStatus;
    private final ImageView checkIcon;

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {

        RadiusImageView imageView = image;
        measureChildIfVisible(imageView);
        measureChildIfVisible(infoView);
        // Measured after the image because it copies the image's measured width and height with
        // EXACTLY specs; unlike its siblings it is measured whatever its visibility.
        checkStatus.measure(MeasureSpec.makeMeasureSpec(imageView.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(imageView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        measureChildIfVisible(checkIcon);

        TextView captionView = caption;

        // Caption width is this layout's already recorded measured width minus left and right
        // padding, as an exact spec (1073741824 is MeasureSpec.EXACTLY), so the centered text
        // wraps inside the padded area.
        captionView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), 1073741824), measureChildHeightSpec(captionView, this));


        int contentBottom;
        // 8 is View.GONE. With top padding 54, image height 600, caption height 42 and caption top
        // margin 27, a visible caption gives 54 + 42 + 27 + 600 = 723 and a GONE one gives 54 +
        // 600 = 654; no bottom padding is added, and the constructor sets it to 0.
        if (caption.getVisibility() == 8) {
            contentBottom = getPaddingTop() + imageView.getMeasuredHeight();
        } else {
            contentBottom = getPaddingTop() + caption.getMeasuredHeight() + marginTopOf(captionView) + imageView.getMeasuredHeight();


        }
        PaymentLog.logIndexAndLength(getMeasuredWidth(), contentBottom, "onMeasureChildren ", "  ", "ForumPostDetailNormalImageLayout");


        // Width stays as already measured; only the height is replaced by the computed content
        // bottom.
        setMeasuredDimension(getMeasuredWidth(), contentBottom);
    }

    /**
     * The image's bounds are read right after it is placed, so every later call depends on this
     * call coming first.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        RadiusImageView radiusImageView = image;
        SmartCustomLayout.layoutChildAt(this, radiusImageView, getHorizontalCenterOffset(radiusImageView, this), getPaddingTop());
        AiCommentHintLayout aiCommentHintLayout = infoView;
        // The hint view's bottom edge lines up with the image's bottom edge, starting at the
        // image's left.
        SmartCustomLayout.layoutChildAt(this, aiCommentHintLayout, radiusImageView.getLeft(), radiusImageView.getBottom() - aiCommentHintLayout.getMeasuredHeight());
        TextView textView = caption;
        // Caption is centered across the layout and starts one caption top margin below the image.
        SmartCustomLayout.layoutChildAt(this, textView, getHorizontalCenterOffset(textView, this), radiusImageView.getBottom() + marginTopOf(textView));
        // Overlay takes the image's top-left corner and, with the size set during measurement,
        // covers the image exactly.
        SmartCustomLayout.layoutChildAt(this, checkStatus, radiusImageView.getLeft(), radiusImageView.getTop());
        ImageView imageView = checkIcon;
        // Icon is centered across the layout and vertically within the image: with top padding 54,
        // image 600 and icon 72, y = 54 + (600 - 72) / 2 = 318.
        SmartCustomLayout.layoutChildAt(this, imageView, getHorizontalCenterOffset(imageView, this), getPaddingTop() + ((radiusImageView.getMeasuredHeight() - imageView.getMeasuredHeight()) / 2));
    }

    // Top margin read from MarginLayoutParams, 0 for any other layout params.
    private static int marginTopOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    public final RadiusImageView getImage() {
        return this.image;
    }

    public final AiCommentHintLayout getInfoView() {
        return this.infoView;
    }

    public final TextView getCaption() {
        return this.caption;
    }

    public final View getCheckStatus() {
        return this.checkStatus;
    }

    public final ImageView getCheckIcon() {
        return this.checkIcon;
    }


    /**
     * On S_SCREEN the width is the real screen width less horizontal padding, e.g. 1080 - 48 - 48
     * = 984; otherwise it is 63% of that width, truncated, so 1080 gives 680. The context is cast
     * to Activity, so a non-Activity context throws ClassCastException.
     */
    public final int computeImageWidth() {
        ForumScreenHelper.ScreenType type = ForumScreenHelper.getCurrentScreenType(getContext(), false);

        switch (type) {
            case S_SCREEN:
                return ScreenSizeUtil.getRealScreenWidth((Activity) getContext()) - getPaddingLeft() - getPaddingRight();
            default:
                return (int) (ScreenSizeUtil.getRealScreenWidth((Activity) getContext()) * 0.63);
        }

    }

    /**
     * Children are added in a fixed order (image, hint, caption, status, icon) and each is kept in
     * a final field for the getters; all sizes are pixel values read from dimension resources.
     */
    public PostDetailNormalImageLayout(android.content.Context context) {
        super(context);




        setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp18), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16), 0);
        RadiusImageView imageView = new RadiusImageView(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);


        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.enableCornerRadius();
        imageView.setCornerRadius(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp8));

        this.addView(imageView);
        this.image = imageView;

        AiCommentHintLayout hintLayout = new AiCommentHintLayout(context);
        // Hint view wraps its width but has a fixed dp80 height.
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, hintLayout.getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp80));
        hintLayout.setLayoutParams(layoutParams2);

        this.addView(hintLayout);
        this.infoView = hintLayout;
        TextView captionView = new TextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);

        layoutParams3.setMargins(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp9), 0, 0);

        captionView.setLayoutParams(layoutParams3);
        // 17 is Gravity.CENTER; text size unit 0 means raw pixels.
        captionView.setGravity(17);
        captionView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp14));
        captionView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_575C66));

        this.addView(captionView);

        this.caption = captionView;

        View statusView = new View(context);
        statusView.setBackground(getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_post_image_check_status_bg));

        SmartCustomLayout.DefaultMarginLayoutParams layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);


        statusView.setLayoutParams(layoutParams4);
        // Status overlay and icon start GONE; callers show them through getCheckStatus and
        // getCheckIcon.
        statusView.setVisibility(8);

        this.addView(statusView);
        this.checkStatus = statusView;


        ImageView iconView = new ImageView(context);

        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams5 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);


        iconView.setLayoutParams(layoutParams5);
        iconView.setVisibility(8);

        this.addView(iconView);
        this.checkIcon = iconView;

    }

}
