/*
 * Shows one post image, sized from the image's own dimensions within height and width limits, with
 * an optional caption and a moderation overlay. The constructor finds the views and builds the
 * shared load options and maximum width once. Each bind computes the view size, loads a GIF or a
 * still image, and wires a tap to the listener from ImageCreator. It then shows or hides the
 * overlay according to the check status.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.vivo.ic.VLog;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.display.ScreenUtils;
import com.vivo.space.core.widget.RadiusImageView;
import com.vivo.space.forum.entity.ForumPostShowImageEntity;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.vivospace_forum.R;

/**
 * 详情页图片样式
 */
public class ForumPostDetailImageViewHolder extends SmartRecyclerViewBaseViewHolder {

    private ImageView imageView;
    private TextView altTextView;
    private ImageView errorImageView;
    private ViewGroup checkBackground;
    private RequestOptions requestOptions;
    private ForumPostImageListener listener;
    /**
     * Pixel width of the dp320 dimension, used for any image still wider than 650 after the height
     * cap.
     */
    private int maxWidth;


    public ForumPostDetailImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.img);
        errorImageView = (ImageView) itemView.findViewById(R.id.img_error);
        altTextView = (TextView) itemView.findViewById(R.id.img_alt);
        checkBackground = (ViewGroup) itemView.findViewById(R.id.check_bg);
        requestOptions =  new RequestOptions().e()
                .Y(R.drawable.space_forum_preview_default_pic)
                .l(R.drawable.space_forum_preview_default_pic);
        maxWidth = getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp320);
        VLog.v("ForumPostDetailImageViewHolder", "mMaxWidth=="+maxWidth);
    }

    public void setListener(ForumPostImageListener listener){
        this.listener = listener;
    }

    /**
     * Sizes the error overlay to the given width and to the image view's current height, so it
     * must run after bindData has set the image view's size.
     */
    private void showErrorImage(int width) {
        errorImageView.setVisibility(View.VISIBLE);
        checkBackground.setVisibility(View.VISIBLE);
        errorImageView.getLayoutParams().width = width;
        errorImageView.getLayoutParams().height = imageView.getLayoutParams().height;
    }

    @Override
    public void bindData(Object object, int position) {
        final ForumPostShowImageEntity entity = (ForumPostShowImageEntity) (object);
        LogUtil2.debug("ForumPostDetailImageViewHolder",
                "屏幕信息:" + ScreenUtils.getInstance().getScreenInfo());
        float w = entity.getImage().getWidth();
        float h = entity.getImage().getHeight();

        // Heights over 4500 are scaled down with the width kept in ratio: 1000 by 9000 becomes 500
        // by 4500, which then takes the narrow branch.
        if (h>4500) {
            w = w * (4500/h);
            h = 4500;
        }
        int errImageWidth;
        // Images up to 650 wide keep their own size; wider ones get maxWidth and a height scaled
        // to keep the ratio.
        if (w <= 650) {
            imageView.getLayoutParams().height = (int)h;
            imageView.getLayoutParams().width = (int)w;
            LogUtil2.debug("ForumPostDetailImageViewHolder", "原图1 w:" + w + "  h:" + h);
        }else {
            imageView.getLayoutParams().width = maxWidth;
            // The 4500 cap is applied again because the scaled height can grow past it when
            // maxWidth exceeds w. For example, maxWidth 960, w 700 and h 4000 give about 5485,
            // which is capped at 4500.
            imageView.getLayoutParams().height = maxWidth * h / w > 4500 ? 4500 : (int)(maxWidth * h / w);
            LogUtil2.debug("ForumPostDetailImageViewHolder",
                    "原图2 w:" + maxWidth + "  h:" + imageView.getLayoutParams().height);
        }
        errImageWidth = imageView.getLayoutParams().width;

        VLog.d("ForumPostDetailImageViewHolder", "ForumPostDetailImageViewHolder onBindData entity:"+entity);
        if (!TextUtils.isEmpty(entity.getAlt())) {
            altTextView.setVisibility(View.VISIBLE);
            altTextView.setText(entity.getAlt());
        } else {
            altTextView.setVisibility(View.GONE);
        }

        // These casts need the layout's image view to be a RadiusImageView; GIFs load from the
        // plain URL and still images from the detail URL.
        if(entity.isGif()) {
            ((RadiusImageView)imageView).setGif(true);
            ImageLoader.getInstance().loadGif(context, entity.getImage().getUrl(), imageView, requestOptions);
        }else {
            ((RadiusImageView)imageView).setGif(false);
            ImageLoader.getInstance().loadImage(getContext(), entity.getImage().getDetailUrl(),
                    imageView, requestOptions);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openImagePreview(entity);
            }
        });

        // Statuses 3 and 2 show the overlay with different drawables; any other status hides it,
        // which clears an overlay left by an earlier bind of a recycled holder.
        switch(entity.getCheckStatus()){
            case 3 :
                showErrorImage(errImageWidth);
                errorImageView.setImageResource(R.drawable.space_forum_illegal);
                break;
            case 2 :
                showErrorImage(errImageWidth);
                errorImageView.setImageResource(R.drawable.space_forum_illegal2);
                break;
            default :
                errorImageView.setVisibility(View.GONE);
                checkBackground.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Factory that gives every holder it creates the same listener, which is called when an image
     * is tapped.
     */
    public static class ImageCreator implements ViewHolderFactory {

        private ForumPostImageListener listener;

        public ImageCreator(ForumPostImageListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.space_forum_forumpost_image_item, parent, false);
            ForumPostDetailImageViewHolder holder = new ForumPostDetailImageViewHolder(view);
            holder.setListener(listener);
            return holder;
        }

        @Override
        public Class getDataClass() {
            return ForumPostShowImageEntity.class;
        }

    }
}
