/*
 * Binds a text-and-picture post with three images. The constructor adds the three-picture layout
 * to the base holder's content container and finds the text and image views. bindData sets the
 * widths of the first two image views, loads the images and attaches a listener to each picture.
 * The third view's width is not set here and comes from its layout. The width rules depend on
 * screenType from the base holder.
 */
package com.vivo.space.forum.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;

import java.util.ArrayList;
import java.util.List;

import app.dimen.ResourceUtils;

import device.DeviceUtils;

/**
 * 图文帖 三张图模板
 */
public class ForumTeletextPostThreePicViewHolder extends ForumTeletextPostBaseViewHolder {
    private RadiusImageView picView1;
    private RadiusImageView picView2;
    private RadiusImageView picView3;

    public ForumTeletextPostThreePicViewHolder(@NonNull View itemView) {
        super(itemView);
        View picLayout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_teletext_post_three_pic_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        this.contentContainer.addView(picLayout, params);
        postTextView = itemView.findViewById(R.id.topic_subject);
        summaryView = itemView.findViewById(R.id.topic_summary);
        picView1 = itemView.findViewById(R.id.moment_img1);
        picView2 = itemView.findViewById(R.id.moment_img2);
        picView3 = itemView.findViewById(R.id.moment_img3);
        postContentLayout = itemView.findViewById(R.id.post_content);
    }

    @Override
    public void bindData(@NonNull final ArrayList list, final int position, Object baseData) {
        super.bindData(list, position, baseData);
        TeletextThreePicItem data = (TeletextThreePicItem) baseData;
        ForumPostListBean item = data.getPostBean();
        if (item == null) {
            return;
        }
        ViewGroup.LayoutParams params1 = picView1.getLayoutParams();
        ViewGroup.LayoutParams params2 = picView2.getLayoutParams();
        if (screenType != ForumScreenHelper.ScreenType.Custom) {
            // Outside Custom the first image is 70% of the screen width minus dp150 in pixels, and
            // the second is a fixed dp148.
            int screenWidth = DeviceUtils.getScreenWidth((Activity) context);
            params1.width = (int) (screenWidth * 0.7 - ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp150, context));
            params2.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp148, context);
        } else {
            // d collects space that is not picture width: twice the item's right margin plus the
            // second picture's left margin, each counted only when those params carry margins.
            int d = 0;
            if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                d = d + (((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin) * 2;
            }
            if (params2 instanceof ViewGroup.MarginLayoutParams) {
                d += ((ViewGroup.MarginLayoutParams) params2).leftMargin;
            }
            // 第一张图占 2/3，第二张图占 1/3
            int itemWidth = (DeviceUtils.getScreenWidth((Activity) context) - d) / 3;
            // For example, a 1080 px screen with right margin 48 and left margin 12 gives d = 108
            // and itemWidth = 972 / 3 = 324, so the widths are 648 and 324. Integer division can
            // drop up to 2 px.
            params1.width = itemWidth * 2;
            params2.width = itemWidth;
        }
        picView1.setLayoutParams(params1);
        picView2.setLayoutParams(params2);
        List<ForumImagesBean> images = item.getImages();
        // All three images load only when at least three are present. Otherwise none are loaded,
        // yet the listeners are still set.
        if (images != null && images.size() >= 3) {
            ForumExtend.loadPostImage(images.get(0), picView1, getContext());
            ForumExtend.loadPostImage(images.get(1), picView2, getContext());
            ForumExtend.loadPostImage(images.get(2), picView3, getContext());
        }

        // The first picture uses the generic PostImageClickListener with argument 1, while the
        // second and third have their own listener classes.
        picView1.setOnClickListener(new PostImageClickListener(this, position, 1));
        picView2.setOnClickListener(new TeletextSecondPicClickListener(this, position));
        picView3.setOnClickListener(new TeletextThirdPicClickListener(this, position));
    }

    @Override
    public void showLike() {
        super.showLike();
    }

    @Override
    public void followAuthor() {
        super.followAuthor();
    }

    public static final class TeletextThreePicItem extends ForumPostItemData {
    }
}
