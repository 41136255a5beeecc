/*
 * Binds a text-and-picture post with a single image. The constructor adds the one-picture layout
 * to the base holder's content container and finds the subject, summary, image and content views.
 * bindData sizes the image, loads the first image and sets TeletextOnePicClickListener. Sizing
 * depends on screenType from the base holder.
 */
package com.vivo.space.forum.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;

import java.util.ArrayList;
import java.util.List;

import device.DeviceUtils;

/**
 * 图文帖 一张图模板
 */
public class ForumTeletextPostOnePicViewHolder extends ForumTeletextPostBaseViewHolder {
    private RadiusImageView picView;

    public ForumTeletextPostOnePicViewHolder(@NonNull View itemView) {
        super(itemView);
        View picLayout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_teletext_post_one_pic_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        this.contentContainer.addView(picLayout, params);
        postTextView = itemView.findViewById(R.id.topic_subject);
        summaryView = itemView.findViewById(R.id.topic_summary);
        picView = itemView.findViewById(R.id.moment_img1);
        postContentLayout = itemView.findViewById(R.id.post_content);
    }

    @Override
    public void bindData(@NonNull final ArrayList list, final int position, Object baseData) {
        super.bindData(list, position, baseData);
        TeletextOnePicItem data = (TeletextOnePicItem) baseData;
        ForumPostListBean item = data.getPostBean();
        if (item == null) {
            return;
        }
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) picView.getLayoutParams();
        // Outside Custom the image is 64% of the screen width at roughly 16:9. For example, 1080
        // px gives 691 wide and 691*9/16 = 388 tall by integer division.
        if (screenType != ForumScreenHelper.ScreenType.Custom) {
            params1.width = (int) (DeviceUtils.getScreenWidth((Activity) context) * 0.64);
            params1.height = params1.width * 9 / 16;// 16 : 9宽高大概比例
        } else {
            // In Custom, zero width and height leave the size to ConstraintLayout, with the image
            // spanning from the root's left edge to its right edge.
            params1.width = 0;
            params1.height = 0;
            params1.leftToLeft = R.id.root;
            params1.rightToRight = R.id.root;
        }
        picView.setLayoutParams(params1);
        List<ForumImagesBean> images = item.getImages();
        // A null or empty image list skips loading, but the click listener is still attached.
        if (images != null && images.size() >= 1) {
            ForumExtend.loadPostImage(images.get(0), picView, getContext());
        }
        picView.setOnClickListener(new TeletextOnePicClickListener(this, position));
    }

    @Override
    public void showLike() {
        super.showLike();
    }

    @Override
    public void followAuthor() {
        super.followAuthor();
    }

    public static final class TeletextOnePicItem extends ForumPostItemData {
    }
}
