/*
 * Binds a feed post that shows two pictures side by side. The constructor adds the two-picture
 * layout to the base holder's content container. bindData sets both image widths, loads the first
 * two images and attaches a click listener to each. The width rule depends on the base holder's
 * screenType.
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

import app.dimen.ResourceUtils;

import device.DeviceUtils;

public class ForumPostListTwoPicViewHolder extends ForumMomentPostBaseViewHolder {
    private RadiusImageView picView1;
    private RadiusImageView picView2;

    public ForumPostListTwoPicViewHolder(@NonNull View itemView) {
        super(itemView);
        View picLayout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_moment_two_pic_item, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        this.contentContainer.addView(picLayout, params);
        postTextView = itemView.findViewById(R.id.moment_content);
        momentContentLayout = itemView.findViewById(R.id.moment_content_text);
        picView1 = itemView.findViewById(R.id.moment_img1);
        picView2 = itemView.findViewById(R.id.moment_img2);
    }

    @Override
    public void bindData(@NonNull final ArrayList list, final int position, Object baseData) {
        super.bindData(list, position, baseData);
        TwoPicItem data = (TwoPicItem) baseData;
        ForumPostListBean item = data.getPostBean();
        if (item == null) {
            return;
        }

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) picView1.getLayoutParams();
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) picView2.getLayoutParams();
        if (screenType != ForumScreenHelper.ScreenType.Custom) {
            // Each picture gets half of 68% of the screen width minus dp2 in pixels, with the cast
            // applied before halving. For example, 1080 px with dp2 at 6 px gives (734.4 - 6)
            // truncated to 728, then 364.
            int screenWidth = (int) (DeviceUtils.getScreenWidth((Activity) context) * 0.68 - ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp2, this.itemView.getContext())) / 2;
            params2.width = params1.width = screenWidth;
        } else {
            // Width 0, with the pair constrained to each other and to the root's edges, lets
            // ConstraintLayout divide the row between the two views instead of using fixed widths.
            params1.width = 0;
            params2.width = 0;
            params1.leftToLeft = R.id.root;
            params1.rightToLeft = R.id.moment_img2;
            params2.leftToRight = R.id.moment_img1;
            params2.rightToRight = R.id.root;
        }
        picView1.setLayoutParams(params1);
        picView2.setLayoutParams(params2);
        List<ForumImagesBean> images = item.getImages();
        // Images load only when at least two are present. With fewer, nothing is loaded here, but
        // the click listeners are still set.
        if (images != null && images.size() >= 2) {
            ForumExtend.loadPostImage(images.get(0), picView1, getContext());
            ForumExtend.loadPostImage(images.get(1), picView2, getContext());
        }

        // Each listener receives the holder and the adapter position; separate classes handle the
        // first and second picture.
        picView1.setOnClickListener(new TwoPicFirstClickListener(this, position));
        picView2.setOnClickListener(new TwoPicSecondClickListener(this, position));
    }

    @Override
    public void showLike() {
        super.showLike();
    }

    @Override
    public void followAuthor() {
        super.followAuthor();
    }

    public static final class TwoPicItem extends ForumPostItemData {
    }
}
