/*
 * Shows a forum post with a title, summary and two side-by-side pictures inside the content area
 * that the base holder provides. The constructor inflates the two-picture layout into
 * contentContainer and looks its views up through itemView, so the inherited subjectView,
 * summaryView and postContentView point into that layout. Each bindData call first lets the base
 * class bind the shared parts. It then sizes the two pictures for the current screenType, loads
 * the first two images and attaches click listeners that carry the adapter position.
 */
package com.vivo.space.forum.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.entity.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import app.dimen.ResourceUtils;
import device.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumTeletextPostTwoPicViewHolder extends ForumTeletextPostBaseViewHolder {

    public static final int DEFAULT_INDEX = 0;
    // 左图
    private RadiusImageView leftImage;
    // 右图
    private RadiusImageView rightImage;

    public ForumTeletextPostTwoPicViewHolder(View itemView) {
        super(itemView);
        // Inflated with a null parent, so the layout's own root params are dropped and replaced by
        // the params given when it is added to contentContainer.
        View postContent = LayoutInflater.from(getContext()).inflate(com.vivo.space.forum.R.layout.space_forum_teletext_post_two_pic_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentContainer.addView(postContent, params);
        // 标题
        subjectView = itemView.findViewById(com.vivo.space.forum.R.id.topic_subject);
        // 摘要
        summaryView = itemView.findViewById(com.vivo.space.forum.R.id.topic_summary);
        // 左图
        leftImage = itemView.findViewById(com.vivo.space.forum.R.id.moment_img1);
        // 右图
        rightImage = itemView.findViewById(com.vivo.space.forum.R.id.moment_img2);
        // 内容
        postContentView = itemView.findViewById(com.vivo.space.forum.R.id.post_content);
    }

    @Override
    public final void bindData(@NonNull ArrayList list, int position, Object item) {
        super.bindData(list, position, item);
        // The item must be a TeletextPostItem. A post with no bean returns here, leaving the
        // pictures unsized and without new listeners.
        ForumPostListBean postListBean = ((TeletextPostItem) item).getPostListBean();
        if (postListBean == null) {
            return;
        }

        ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) leftImage.getLayoutParams();
        ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) rightImage.getLayoutParams();
        if (screenType != ForumScreenHelper.ScreenType.Custom) {
            // 每张图片宽度为屏幕宽度的68%减去间距后的一半
            int editViewMinMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, itemView.getContext());
            // The int cast applies before the halving. Example: a 1080 px screen with dp2 at 6 px
            // gives 734.4 - 6 = 728.4, cast to 728, so each picture is 364 px wide and the right
            // one copies it.
            leftLayoutParams.width = (int) (DeviceUtils.getScreenWidth((Activity) context) * 0.68 - editViewMinMargin) / 2;
            rightLayoutParams.width = leftLayoutParams.width;
        } else {
            // A zero width with both sides constrained lets ConstraintLayout size the pictures
            // from their constraints: a chain runs from root to the left picture, to the right
            // picture, and back to root.
            leftLayoutParams.width = 0;
            rightLayoutParams.width = 0;
            leftLayoutParams.leftToLeft = com.vivo.space.forum.R.id.root;
            leftLayoutParams.rightToLeft = com.vivo.space.forum.R.id.moment_img2;
            rightLayoutParams.leftToRight = com.vivo.space.forum.R.id.moment_img1;
            rightLayoutParams.rightToRight = com.vivo.space.forum.R.id.root;
        }
        // Setting the params back is what applies the changed widths and constraints.
        leftImage.setLayoutParams(leftLayoutParams);
        rightImage.setLayoutParams(rightLayoutParams);

        List<ForumImagesBean> imagesBeanList = postListBean.getImages();
        // Only the first two entries are used; with fewer than two, this call loads no image.
        if (imagesBeanList != null && imagesBeanList.size() >= 2) {
            ForumImagesBean leftImagesBean = imagesBeanList.get(0);
            ForumExtend.loadImage(leftImagesBean, leftImage, getContext());
            ForumImagesBean rightImagesBean = imagesBeanList.get(1);
            ForumExtend.loadImage(rightImagesBean, rightImage, getContext());
        }

        // New listeners are made on each bind so that they report the position of the row being
        // bound now.
        leftImage.setOnClickListener(new FirstImageClickListener(this, position));
        rightImage.setOnClickListener(new SecondImageClickListener(this, position));
    }

    /**
     * Item type whose bean this holder reads; it adds nothing to ForumPostItemData.
     */
    public static final class TeletextPostItem extends ForumPostItemData {
    }

    /**
     * Overridden only to make it final; the behavior is the base class's.
     */
    @Override
    public final void followAuthor() {
        super.followAuthor();
    }

    /**
     * Like followAuthor, a final pass-through to the base class.
     */
    @Override
    public final void showLike() {
        super.showLike();
    }
}
