/*
 * Teletext row with one wide 16:9 cover image. The constructor inflates its layout into container
 * and assigns the base class's views. bind runs the shared text binding first, then sizes the
 * image for the screen type, loads the post's first image and sets the image click listener.
 */
package com.vivo.space.forum.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumTeletextPostWideOnePicViewHolder extends ForumTeletextPostBaseViewHolder {
    public static final int layoutType = 0;

    public static final class WideOnePicPostItem extends PostViewState {
    }

    public ForumTeletextPostWideOnePicViewHolder(View itemView) {
        super(itemView);

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_teletext_post_wide_one_pic_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(layout, layoutParams);
        titleView = itemView.findViewById(R.id.topic_subject);
        summaryView = itemView.findViewById(R.id.topic_summary);
        imageView = itemView.findViewById(R.id.moment_img1);
        contentView = (ViewGroup) itemView.findViewById(R.id.post_content);
    }

    @Override
    public final void bind(Object item, int position, @NonNull ArrayList payloads) {
        super.bind(item, position, payloads);
        WideOnePicPostItem teletextItem = (WideOnePicPostItem) item;
        ForumPostListBean post = teletextItem.getPost();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Outside S_SCREEN, width is 44% of the real screen width and height is width × 9 / 16 in
        // integer arithmetic. A 1080 px screen gives 475 wide and 267 high.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            int width = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.44);
            int height = width * 9 / 16;
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        } else {
            // On S_SCREEN, fixed dp217 by dp163 sizes are used, centered horizontally by tying
            // both sides to root.
            layoutParams.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp217, getContext());
            layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp163, getContext());
            layoutParams.leftToLeft = R.id.root;
            layoutParams.rightToRight = R.id.root;
            imageView.setLayoutParams(layoutParams);
        }
        // Only the first image is loaded; a null or empty list skips loading.
        List<ForumImagesBean> imageOnes = post.getImageOnes();
        if (imageOnes != null && !imageOnes.isEmpty()) {
            ForumExtend.loadImageOrWebp(imageOnes.get(0), imageView, getContext());
        }

        imageView.setOnClickListener(new ForumTeletextWideOnePicClickListener(this, position));
    }
}
