/*
 * Row for a post shown as one tall picture. The constructor inflates the long-picture layout into
 * the inherited container and assigns the view fields the base bind uses; bind then lets the base
 * fill text, sizes the image by screen type, loads the first image and sets the live-photo markers
 * and click listeners.
 */
package com.vivo.space.forum.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumPostListLongPicViewHolder extends ForumMomentPostBaseViewHolder {

    public static final int LONG_PIC_TYPE = 0;

    public ForumPostListLongPicViewHolder(View itemView) {
        super(itemView);

        // Inflated without a parent and added to container at full width and wrapped height.
        View contentView = LayoutInflater.from(getContext()).inflate(com.vivo.space.forum.R.layout.space_forum_moment_long_pic_item, null);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, contentParams);

        titleView = itemView.findViewById(com.vivo.space.forum.R.id.moment_title);
        contentContainer = itemView.findViewById(com.vivo.space.forum.R.id.moment_content_text);
        summaryView = itemView.findViewById(com.vivo.space.forum.R.id.moment_content);
        imageView = itemView.findViewById(com.vivo.space.forum.R.id.moment_img1);
        livePhotoIcon = itemView.findViewById(com.vivo.space.forum.R.id.live_photo_icon);
        livePhotoForeground = itemView.findViewById(com.vivo.space.forum.R.id.live_photo_foreground);
    }

    @Override
    public void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);

        // data must be a LongPicPostData; the post is read again here after the base bind has used
        // it.
        ForumPostListBean postBean = ((LongPicPostData)data).getPost();

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // On screens other than S_SCREEN the image is 44% of the real screen width and 1.4 times
        // that tall, e.g. 1080 px gives 475 by 665; on S_SCREEN it uses the fixed dp217 by dp303
        // sizes.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            int targetWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.44);
            int targetHeight = (int) (targetWidth * 1.4F);
            params.width = targetWidth;
            params.height = targetHeight;
        } else {
            int width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp217 , itemView.getContext());
            int height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp303 , itemView.getContext());
            params.width = width;
            params.height = height;
        }
        imageView.setLayoutParams(params);
        List<ForumImagesBean> images = postBean.getImages();
        // Only the first image is loaded; the live-photo icon and foreground show when its flag
        // equals 1 and are hidden otherwise. With no images the view and markers are left as they
        // were.
        if (images != null && !images.isEmpty()) {
            ForumExtend.loadImageOrWebp(images.get(0), imageView, getContext());
            if(images.get(0).getIsLivePhoto() == 1){
                livePhotoIcon.setVisibility(View.VISIBLE);
                livePhotoForeground.setVisibility(View.VISIBLE);
            }else {
                livePhotoIcon.setVisibility(View.GONE);
                livePhotoForeground.setVisibility(View.GONE);
            }
        }

        // Replaces the title click listener the base bind set, and gives the image a listener
        // carrying the full image list and the row position.
        titleView.setOnClickListener(new MomentPostItemClickListener(this, position));
        imageView.setOnClickListener(new ForumPostLongPicClickListener(this, images, position));
    }

    public static final class LongPicPostData extends PostViewState {}
}
