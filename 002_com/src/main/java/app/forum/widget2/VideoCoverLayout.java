/*
 * Stacks the layers of a video cover in one code-built layout. A cover image fills the width, and
 * a same-size overlay with a background color sits on it. A centred transcoding hint with a
 * leading icon, a centred play icon, a full-size mask and a centred extra image follow; the mask
 * and extra image start hidden. Children draw in the order they are added, so a visible mask sits
 * over the hint and play icon. Measuring sizes the cover first and forces the overlay and mask to
 * its size. The height is the top padding plus the cover height.
 */
package app.forum.widget2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

public final class VideoCoverLayout extends SmartCustomLayout {

    private final RadiusImageView coverImage;
    private final RadiusImageView overlayImage;
    private final SpaceTextView transcodingText;
    private final ImageView playIcon;
    private final View maskView;
    private final ImageView extraImageView;

    /**
     * Shared Glide options for loading into the cover: centre-crop, with the common holder image
     * shown both while loading and on error.
     */
    private final RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image)
            .error(com.vivo.space.lib.R.drawable.space_lib_image_common_holder_image);

    public final RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public VideoCoverLayout(Context context) {
        super(context);
        // Only a 12dp top padding; with zero side padding the cover spans the full measured width.
        setPadding(
                0,
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12),
                0,
                0
        );

        RadiusImageView coverImage = new RadiusImageView(context);
        coverImage.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.MATCH_PARENT,
                DefaultMarginLayoutParams.MATCH_PARENT
        ));
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage);
        this.coverImage = coverImage;

        RadiusImageView overlayImage = new RadiusImageView(context);
        overlayImage.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.MATCH_PARENT,
                DefaultMarginLayoutParams.MATCH_PARENT
        ));
        overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background color is set here, so the overlay lays that color over the cover even
        // before any image is loaded into it.
        overlayImage.setBackgroundColor(getColorRes(com.vivo.space.forum.R.color.space_forum_color_4d000000));
        addView(overlayImage);
        this.overlayImage = overlayImage;

        SpaceTextView transcodingText = new SpaceTextView(context);
        transcodingText.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));
        transcodingText.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_transcoding_speed_hint));
        transcodingText.applyDefaultStyle();
        transcodingText.setGravity(Gravity.CENTER_VERTICAL);
        // setCompoundDrawables draws with the bounds already on the drawable, so a 12dp square is
        // set first; with no bounds the icon would take no space.
        Drawable d = getDrawableRes(com.vivo.space.forum.R.drawable.space_forum_transcoding_drawable);
        d.setBounds(0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12));
        transcodingText.setCompoundDrawables(d, null, null, null);
        transcodingText.setCompoundDrawablePadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp3));
        transcodingText.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_ffffff));
        transcodingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp14, context));
        addView(transcodingText);
        this.transcodingText = transcodingText;

        ImageView playIcon = new ImageView(context);
        playIcon.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_activity_new_icon_for_play);
        playIcon.setLayoutParams(new DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp50),
                getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp50)
        ));
        playIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(playIcon);
        this.playIcon = playIcon;

        View maskView = new View(context);
        maskView.setBackgroundColor(getColorRes(com.vivo.space.lib.R.color.color_cc474747));
        maskView.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));
        // The mask and the extra image start GONE, and callers reveal them through their getters.
        maskView.setVisibility(View.GONE);
        addView(maskView);
        this.maskView = maskView;

        ImageView extraImageView = new ImageView(context);
        extraImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        extraImageView.setLayoutParams(new DefaultMarginLayoutParams(
                DefaultMarginLayoutParams.WRAP_CONTENT,
                DefaultMarginLayoutParams.WRAP_CONTENT
        ));
        extraImageView.setVisibility(View.GONE);
        addView(extraImageView);
        this.extraImageView = extraImageView;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        RadiusImageView coverImage = this.coverImage;
        // The cover sets the size the full-size layers follow: exactly the inner width, and a
        // height from measureChildHeightSpec.
        coverImage.measure(
                MeasureSpec.makeMeasureSpec(
                        getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY
                ),
                SmartCustomLayout.measureChildHeightSpec(coverImage, this)
        );

        RadiusImageView overlayImage = this.overlayImage;
        // The overlay is forced to exactly the cover's measured width and height, whatever its own
        // params say.
        overlayImage.measure(
                MeasureSpec.makeMeasureSpec(
                        coverImage.getMeasuredWidth(),
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        coverImage.getMeasuredHeight(),
                        MeasureSpec.EXACTLY
                )
        );

        SpaceTextView transcodingText = this.transcodingText;
        measureChildIfVisible(transcodingText);

        ImageView playIcon = this.playIcon;
        measureChildIfVisible(playIcon);

        View maskView = this.maskView;
        // The mask is measured directly at the cover's size instead of through
        // measureChildIfVisible, so it gets that size even while GONE.
        maskView.measure(
                MeasureSpec.makeMeasureSpec(
                        coverImage.getMeasuredWidth(),
                        MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                        coverImage.getMeasuredHeight(),
                        MeasureSpec.EXACTLY
                )
        );

        ImageView extraImageView = this.extraImageView;
        measureChildIfVisible(extraImageView);

        // Height is the top padding plus the cover height, and the centred children add nothing.
        // Example: 36 px of padding and a 600 px cover give 636.
        setMeasuredDimension(
                getMeasuredWidth(),
                getPaddingTop() + coverImage.getMeasuredHeight()
        );
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        RadiusImageView coverImage = this.coverImage;
        layoutChildAt(
                this,
                coverImage,
                getPaddingLeft(),
                getPaddingTop()
        );

        RadiusImageView overlayImage = this.overlayImage;
        // The overlay shares the cover's top-left corner, so together with the matching size it
        // covers the cover exactly.
        layoutChildAt(
                this,
                overlayImage,
                getPaddingLeft(),
                getPaddingTop()
        );

        SpaceTextView transcodingText = this.transcodingText;
        // Centred against the whole layout through the base offset helpers; the extra image and
        // play icon use the same helpers, so all three share one centre.
        layoutChildAt(
                this,
                transcodingText,
                getHorizontalCenterOffset(transcodingText, this),
                getVerticalCenterOffset(transcodingText, this)
        );

        // This must follow the cover's layout, because it reads the cover's left and top, which
        // are set only once the cover is placed.
        layoutChildAt(
                this,
                maskView,
                coverImage.getLeft(),
                coverImage.getTop()
        );

        ImageView extraImageView = this.extraImageView;
        layoutChildAt(
                this,
                extraImageView,
                getHorizontalCenterOffset(extraImageView, this),
                getVerticalCenterOffset(extraImageView, this)
        );

        ImageView playIcon = this.playIcon;
        layoutChildAt(
                this,
                playIcon,
                getHorizontalCenterOffset(playIcon, this),
                getVerticalCenterOffset(playIcon, this)
        );
    }

    public final RadiusImageView getCoverImage() {
        return coverImage;
    }

    public final RadiusImageView getOverlayImage() {
        return overlayImage;
    }

    public final ImageView getPlayIcon() {
        return playIcon;
    }

    public final SpaceTextView getTranscodingText() {
        return transcodingText;
    }

    public final View getMaskView() {
        return maskView;
    }

    public final ImageView getExtraImageView() {
        return extraImageView;
    }

    /**
     * Uses the real screen width rather than this view's width, minus horizontal padding; with the
     * zero side padding set here the result equals the screen width.
     */
    public final int getContentWidth() {
        return ScreenSizeUtil.getRealScreenWidth(getContext())
                - getPaddingLeft()
                - getPaddingRight();
    }
}
