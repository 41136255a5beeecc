/*
 * Shows one picture or video thumbnail in a customer-service chat list, loads it, and opens a
 * player or album screen when tapped. onFinishInflate looks up the child views, so it must run
 * before bind; bind passes only CtsPictureItem data on to bindPictureItem, which sizes the image
 * view, starts the load and toggles the play icon. loadCallback writes the measured display size
 * or the failure state back into the shared item, so a later bind can reserve the right height. It
 * then posts a PictureSendRunnable, which reads the item and its position through the static
 * accessors at the end.
 */
package com.vivo.space.service.widget.customservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ForumImageLoader;
import app.image.LoadCallback;
import route.RouterHelper;
import app.screen.ScreenSizeUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.service.jsonparser.customservice.CtsPictureItem;
import com.vivo.space.service.utils.imageloader.ServiceGlideOption;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;
import effect.EffectPackageChecker;

public class ServicePictureItemView extends SpaceServiceItemView implements View.OnClickListener {
    private CtsPictureItem pictureItem;
    private int itemPosition;
    private SpaceImageView picImageView;
    private ImageView videoPlayIcon;
    private SpaceLinearLayout bgLayout;
    /**
     * Height-to-width ratio of the failure drawable, used to size the placeholder after a failed
     * load; e.g. a 200x100 drawable gives 0.5, so a 400 px wide view reserves 200 px.
     */
    private float imageRatio = 0;

    public ServicePictureItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ServicePictureItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
        Drawable failedDrawable = context.getResources().getDrawable(com.vivo.space.service.R.drawable.space_service_ctservice_image_failed);
        float wid = failedDrawable.getIntrinsicWidth();
        float hei = failedDrawable.getIntrinsicHeight();
        // Skips the division when the drawable reports no width, leaving the ratio at 0 and the
        // failed placeholder at zero height.
        if (wid > 0) {
            imageRatio = (hei / wid);
        }
    }

    @Override
    public void bind(BaseItem info, int frontY, boolean isBottom) {
        super.bind(info, frontY, isBottom);
        // Items of any other type are left as the superclass bound them, with no picture loaded.
        if (info == null || !(info instanceof CtsPictureItem)) {
            return;
        }
        // The frontY value is kept as this view's item position for the send task.
        bindPictureItem((CtsPictureItem) info, frontY);
    }

    public void bindPictureItem(CtsPictureItem data, int itemPos) {
        pictureItem = data;
        itemPosition = itemPos;
        bgLayout.setCornerRadius(com.vivo.space.service.R.drawable.space_service_customer_send_message_bg);
        // Only items with view type 1011 load an image; other types keep whatever the view showed
        // before.
        if (pictureItem.getItemViewType() == 1011) {
            boolean isVideo = pictureItem.getMediaType() == 2;
            // After an earlier failure for this item, the old image is cleared before the new load
            // starts.
            if(pictureItem.hasLoadFailed()){
                picImageView.setImageResource(0);
            }
            ViewGroup.LayoutParams lp = picImageView.getLayoutParams();
            // A size stored by an earlier load lets the row keep its height before the bitmap
            // arrives; screen type 0 always gets the fixed dp106 height instead, and items with no
            // stored size wrap content.
            if(pictureItem.hasImageSize()){
                int screenMode = ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true);
                lp.height = screenMode==0?getContext().getResources()
                                .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp106):pictureItem.getImageHeight();
            }else{
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            picImageView.setLayoutParams(lp);
            ServiceGlideOption.OPTION icon = isVideo ? ServiceGlideOption.OPTION.SERVICE_OPTIONS_CTS_SHOW_VIDEO
                    : ServiceGlideOption.OPTION.SERVICE_OPTIONS_CTS_SHOW_PICTURE;
            // Video thumbnails load from the local path and pictures from the web URL, with the
            // screen size passed to the loader.
            ForumImageLoader.getInstance().displayImageWithSize(getContext(),
                    isVideo ? pictureItem.getImageLocalPath() : pictureItem.getImageUrl(),
                    icon, loadCallback, ScreenSizeUtil.getRealScreenWidth(getContext()), ScreenSizeUtil.getCurrentScreenHeight(getContext()));
            videoPlayIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);

            // Exposure is reported on every bind of a matching item, including rebinds of the same
            // item.
            reportExposure(pictureItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a web URL nothing opens, even if a local video copy exists.
        if(pictureItem == null || TextUtils.isEmpty(pictureItem.getImageUrl())){
            return;
        }
        if (pictureItem.getMediaType() == 2) {
            String webUrl = pictureItem.getImageUrl();
            String videoUrl = webUrl;
            boolean fromLocal = false;
            String localPath = pictureItem.getLocalPath();
            // play the local copy when it is still usable
            if(!TextUtils.isEmpty(localPath) && EffectPackageChecker.isValid(localPath)){
                videoUrl = pictureItem.getImageLocalPath();
                fromLocal = true;
            }
            String shareUrl = pictureItem.getImageUrl();
            // A share URL is kept only for local playback whose path differs from the web URL;
            // e.g. playing a local file keeps the web URL for sharing, while streaming sends an
            // empty string.
            if(!fromLocal || TextUtils.isEmpty(shareUrl) || shareUrl.equals(videoUrl)){
                shareUrl = "";
            }
            Context context = getContext();
            if(!TextUtils.isEmpty(videoUrl)){
                Postcard postcard = RouterHelper.build("/app/media_activity")
                        .withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true)
                        .withString("com.vivo.space.ikey.VIDEO_PLAY_URL", videoUrl)
                        .withSerializable("com.vivo.space.ikey.VIDEO_DATA", null)
                        .withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false)
                        .withBoolean("com.vivo.space.ikey.VIDEO_SENSOR_CHANGED", true)
                        .withBoolean("com.vivo.space.ikey.VIDEO_FROM_LOCAL", fromLocal)
                        .withString("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE", shareUrl);
                // Starting an activity from a context that is not an Activity requires the
                // new-task flag.
                if (!(context instanceof Activity)) {
                    postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                postcard.navigation(context);
            }
        } else {
            // Pictures open the album route with the image URL instead of the media player.
            androidx.constraintlayout.widget.a_2.a("/app/album_activity", "com.vivo.space.ikey.USER_ID", "-------")
                    .withString("com.vivo.space.ikey.FRIEND_IMG_URL", pictureItem.getImageUrl())
                    .withBoolean("com.vivo.space.ikey.CHECK_IMAGE_SPECIAL", true).navigation(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        bgLayout = (SpaceLinearLayout) this.findViewById(com.vivo.space.service.R.id.pic_bg);
        picImageView = (SpaceImageView) this.findViewById(com.vivo.space.service.R.id.image_show_pic);
        videoPlayIcon = (ImageView) this.findViewById(com.vivo.space.service.R.id.image_video_play);
        // The thumbnail and the play icon both route taps to onClick.
        picImageView.setOnClickListener(this);
        videoPlayIcon.setOnClickListener(this);
        super.onFinishInflate();
    }

    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadStarted() {

        }

        @Override
        public void onLoadCleared() {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // The bitmap is shown even when its size cannot be recorded yet.
            if (picImageView != null) {
                picImageView.setImageBitmap(bitmap);
            }
            if (bitmap != null) {
                int imageHeight = 0;
                // The size is stored only once the view has been laid out; e.g. a 1000x500 bitmap
                // in a 300 px wide view stores a height of 150.
                if (picImageView.getWidth() > 0 && bitmap.getWidth() > 0) {
                    int bitmapHeight = bitmap.getHeight();
                    int bitmapWidth = bitmap.getWidth();
                    imageHeight = (int) (((float) bitmapHeight / (float) bitmapWidth) * picImageView.getWidth());
                    pictureItem.setHasLoadFailed(false);
                    pictureItem.setHasImageSize(true);
                    pictureItem.setImageWidth(picImageView.getWidth());
                    pictureItem.setImageHeight(imageHeight);
                    // The item's listener is told of the new size with action 12.
                    if (pictureItem.getGetItemClickListener() != null) {
                        pictureItem.getGetItemClickListener().onItemAction(12, "",
                                false, pictureItem);
                    }
                }
            }
            // The send task is posted on both success and failure, so it runs even when no size
            // was recorded.
            ServicePictureItemView.this.post(new PictureSendRunnable(ServicePictureItemView.this));
        }

        @Override
        public void onLoadFailed() {
            // This flag makes the next bind clear the old image before reloading.
            pictureItem.setHasLoadFailed(true);
            // size the placeholder with the aspect ratio of the failure drawable
            if (picImageView.getWidth() > 0) {
                pictureItem.setHasImageSize(true);
                pictureItem.setImageWidth(picImageView.getWidth());
                pictureItem.setImageHeight((int) (imageRatio * picImageView.getWidth()));
            }
            ServicePictureItemView.this.post(new PictureSendRunnable(ServicePictureItemView.this));
        }
    };

    // Read by the picture's send task.
    static CtsPictureItem getPictureItem(ServicePictureItemView view) {
        // These static accessors let the send task read this view's private state.
        return view.pictureItem;
    }

    static int getItemPosition(ServicePictureItemView view) {
        return view.itemPosition;
    }
}
