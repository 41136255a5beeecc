/*
 * Builds a moment-list row whose body is one wide picture. The constructor inflates the
 * wide-picture layout into the parent's container and looks up the title, content, image and
 * live-photo views. bind runs the parent bind, sizes the image, loads the post's first image and
 * wires the taps; it expects data to be a WidePicPostItem.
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

public class ForumPostListWidePicViewHolder extends ForumMomentPostBaseViewHolder {
    public static final int TYPE_DEFAULT = 0;

    public ForumPostListWidePicViewHolder(View itemView) {
        super(itemView);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the RelativeLayout params built below are the ones
        // applied when it is added to container.
        View widePic = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_moment_wide_pic_item, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(widePic, params);

        // Marks the container itself as not important for accessibility, so it is not announced as
        // one item.
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        titleView = itemView.findViewById(com.vivo.space.forum.R.id.moment_title);
        summaryView = itemView.findViewById(com.vivo.space.forum.R.id.moment_content);
        contentContainer = itemView.findViewById(com.vivo.space.forum.R.id.moment_content_text);
        imageView = itemView.findViewById(com.vivo.space.forum.R.id.moment_img1);
        livePhotoIcon = itemView.findViewById(com.vivo.space.forum.R.id.live_photo_icon);
        livePhotoForeground = itemView.findViewById(com.vivo.space.forum.R.id.live_photo_foreground);
    }

    @Override
    public final void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);
        WidePicPostItem widePicPostItem = (WidePicPostItem) data;
        ForumPostListBean post = widePicPostItem.getPost();

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Outside the small-screen type the image is 44% of the real screen width at a 4:3 ratio;
        // a 1080 px screen gives 475 by 356 px. Small screens use fixed dp217 by dp163 sizes.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            lp.width = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.44);
            lp.height = (int) (lp.width * 0.75f);
        } else {
            lp.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp217, itemView.getContext());
            lp.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp163, itemView.getContext());

        }
        imageView.setLayoutParams(lp);
        List<ForumImagesBean> imagesBean = post.getImages();
        // Only the first image is shown. With no images nothing is loaded, and the live-photo
        // views keep their earlier visibility.
        if (imagesBean != null && !imagesBean.isEmpty()) {
            ForumExtend.loadImageOrWebp(imagesBean.get(0), imageView, getContext());
            if (imagesBean.get(0).getIsLivePhoto() == 1) {
                livePhotoIcon.setVisibility(View.VISIBLE);
                livePhotoForeground.setVisibility(View.VISIBLE);
            } else {
                livePhotoIcon.setVisibility(View.GONE);
                livePhotoForeground.setVisibility(View.GONE);
            }
        }
        titleView.setOnClickListener(new WidePicPostOpenClickListener(this, position));
        // The image listener receives the whole image list, which may be null or empty here.
        imageView.setOnClickListener(new WidePicPostClickListener(this, imagesBean, position));
    }

    /**
     * Marker type for wide-picture items; it adds nothing to PostViewState.
     */
    public static final class WidePicPostItem extends PostViewState {
    }
}
