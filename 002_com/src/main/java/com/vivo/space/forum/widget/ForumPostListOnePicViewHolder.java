/*
 * Binds a feed post that shows one picture. The constructor inflates the one-picture layout into
 * the base holder's content container and looks up the text and image views. bindData sizes the
 * image view to fit within a maximum edge and loads the first image. The limit depends on
 * screenType from the base holder, and taps on the picture go to OnePicClickListener with the
 * adapter position.
 */
package com.vivo.space.forum.widget;

import android.app.Activity;
import android.text.TextUtils;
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

import device.DeviceUtils;

public class ForumPostListOnePicViewHolder extends ForumMomentPostBaseViewHolder {
    private RadiusImageView picView;
    /**
     * Maximum edge length in pixels for the picture, recomputed on every bind.
     */
    private int picWidth;

    public ForumPostListOnePicViewHolder(@NonNull View itemView) {
        super(itemView);
        View picLayout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_moment_one_pic_item, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inflated layout takes full width and
        // its height from its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        this.contentContainer.addView(picLayout, params);
        postTextView = itemView.findViewById(R.id.moment_content);
        picView = itemView.findViewById(R.id.moment_img1);
        momentContentLayout = itemView.findViewById(R.id.moment_content_text);
    }

    @Override
    public void bindData(@NonNull final ArrayList list, final int position, Object baseData) {
        super.bindData(list, position, baseData);
        OnePicItem data = (OnePicItem) baseData;
        ForumPostListBean item = data.getPostBean();
        if (item == null) {
            return;
        }

        // Outside the Custom screen type the limit is 64% of screen width, so 1080 px gives 691.
        // Custom uses the fixed dp254 size.
        if (screenType != ForumScreenHelper.ScreenType.Custom) {
            this.picWidth = (int) (DeviceUtils.getScreenWidth((Activity) context) * 0.64);
        } else {
            this.picWidth = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp254);
        }
        List<ForumImagesBean> images = item.getImages();
        if (images != null && images.size() >= 1) {
            if (!TextUtils.isEmpty(images.get(0).getDisplayUrl())) {
                int width = images.get(0).getWidth();
                int height = images.get(0).getHeight();
                // Without a usable size the method returns here, so no image is loaded and no
                // click listener is set in this bind.
                if (width <= 0 || height <= 0) {
                    return;
                }
                // Only oversized images shrink: the longer edge becomes picWidth and the other
                // scales by integer division, e.g. 1200x800 with picWidth 691 becomes 691x460.
                // Smaller images keep their own size, and a square one takes the else branch and
                // gets picWidth on both sides.
                if (Math.max(width, height) > picWidth) {
                    if (width > height) {
                        height = picWidth * height / width;
                        width = picWidth;
                    } else {
                        width = picWidth * width / height;
                        height = picWidth;
                    }
                }
                ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                picView.setLayoutParams(layoutParams);
                ForumExtend.loadPostImage(images.get(0), picView, getContext());
            } else {
                picView.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai);
            }
        }
        picView.setOnClickListener(new OnePicClickListener(this, position));
    }

    @Override
    public void showLike() {
        super.showLike();
    }

    @Override
    public void followAuthor() {
        super.followAuthor();
    }

    public static final class OnePicItem extends ForumPostItemData {
    }
}
