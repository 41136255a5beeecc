/*
 * Shows a customer-service card with a picture and a caption; tapping anywhere on the card opens
 * the item's link URL in a web page. The picture box gets a fixed size based on the screen type,
 * set at inflation and again on each configuration change. For view type 1019 only, bind sets the
 * caption and loads the image with Glide into a custom target, clearing any earlier request first.
 * When the image arrives, its height is scaled from its aspect ratio to the shared image width.
 */
package com.vivo.space.service.widget.customservice;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem;
import com.vivo.space.service.utils.ServiceImageUtils;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import app.screen.ScreenSizeUtil;
import image.glide.DefaultRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import bridge.BridgeCenter;
import com.vivo.space.utils.CommonStartHelper;

public class ImageAndTextView extends SpaceServiceItemView implements View.OnClickListener {

    private final Context context;
    private ViewGroup imageTextLayout;
    private SpaceImageView pictureView;
    private TextView textView;
    private CustomServiceItem customServiceItem;
    /**
     * Glide target of the current load, kept so that the next bind can cancel it.
     */
    private com.bumptech.glide.request.target.Target<?> imageTarget;

    public ImageAndTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImageAndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.TRANSPARENT);
        // The whole card is the tap target; onClick ignores taps until an item is bound.
        setOnClickListener(this);
        this.context = context;

    }

    @Override
    protected void onFinishInflate() {
        imageTextLayout = (ViewGroup) findViewById(com.vivo.space.service.R.id.image_text_layout);
        pictureView = (SpaceImageView) findViewById(com.vivo.space.service.R.id.image_iat_picture);
        textView = (TextView) findViewById(com.vivo.space.service.R.id.tv_iat_text);

        super.onFinishInflate();

        // Runs after the views are found, because updateImageSize returns early while pictureView
        // is null.
        updateImageSize();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen type can change with the configuration, so the fixed picture size is
        // recomputed.
        updateImageSize();
    }

    @Override
    public void bind(BaseItem baseItem, int size, boolean isForegroundMode) {
        super.bind(baseItem, size, isForegroundMode);
        // Other view types leave the view untouched; the cast below relies on type 1019 items
        // being CustomServiceItem instances.
        if (baseItem.getItemViewType() != 1019) {
            return;
        }
        customServiceItem = (CustomServiceItem) baseItem;
        textView.setText(customServiceItem.getMsgInfo());
        // Clears the previous picture so a reused view does not show the old image while the new
        // one loads.
        pictureView.setImageResource(0);
        ViewGroup.LayoutParams imageTextLayoutParams = imageTextLayout.getLayoutParams();
        imageTextLayoutParams.width = ServiceImageUtils.getImageWidth(getContext());

        DefaultRequestOptions options = new DefaultRequestOptions();
        com.bumptech.glide.request.RequestOptions apply =
                options.placeholder(com.vivo.space.service.R.drawable.space_service_ctservice_image_failed);
        // Cancelling the old target keeps a slower, earlier load from landing in this reused view.
        if (imageTarget != null) {
            Glide.with(context).clear(imageTarget);
        }
        imageTarget = Glide.with(context).load(customServiceItem.getImageUrl()).apply(apply)
                .into(new CustomTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition targetCallback) {
                        Drawable drawable = (Drawable) resource;
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        // Zero or unknown dimensions skip the update, which also avoids dividing
                        // by zero.
                        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                            // Height equals the image width divided by the aspect ratio; for
                            // example, a 1200x800 drawable with an image width of 600 px gives a
                            // ratio of 1.5 and a height of 400.
                            int newImageHeight = (int) (
                                    ServiceImageUtils.getImageWidth(ImageAndTextView.this.getContext()) /
                                    ((float) intrinsicWidth / (float) intrinsicHeight));

                            // Width becomes MATCH_PARENT, replacing the fixed width from
                            // updateImageSize until the next configuration change sets it again.
                            pictureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            pictureView.getLayoutParams().height = newImageHeight;
                            pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
                            pictureView.setImageDrawable(drawable);
                        }

                    }
                });

        reportExposure(customServiceItem);
    }

    @Override
    public void onClick(View v) {
        if (customServiceItem == null) {
            return;
        }
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setFromLogo(false);
        webIntentData.setFromXiaoV(true);
        webIntentData.setDownloadFrom(2);
        BridgeCenter.getBridge();
        // Opens the item's link URL with fromLogo false, fromXiaoV true and a download source of
        // 2.
        CommonStartHelper.startWebPageWithData(getContext(), customServiceItem.getLinkUrl(), webIntentData);
    }

    private void updateImageSize() {
        if (context == null) {
            return;
        }
        if (pictureView == null) {
            return;
        }
        // Any exception raised while sizing is caught and ignored here.
        try {
            ViewGroup.LayoutParams params = pictureView.getLayoutParams();
            if (params == null) {
                return;
            }
            // The default box is dp284 by dp160. Screen type 2 uses dp400 + dp47 by dp255, and
            // screen type 3 uses dp400 + dp60 by dp262.
            int widthPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp284);
            int heightPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp160);
            if (2 == ScreenSizeUtil.getScreenType(context)) {
                widthPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp400) + context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp47);
                heightPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp255);
            } else if (3 == ScreenSizeUtil.getScreenType(context)) {
                widthPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp400) + context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp60);
                heightPx = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp262);
            }
            params.height = heightPx;
            params.width = widthPx;
            pictureView.setLayoutParams(params);
        } catch (Exception e) {
        }
    }
}
