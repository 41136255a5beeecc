/*
 * Teletext row with one tall cover image. The constructor inflates its layout into the inherited
 * container and assigns the base class's text, image and content views. bind first runs the shared
 * text binding, then sizes the image for the screen type, loads the post's first image and sets
 * the image click listener.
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

public class ForumTeletextPostLongOnePicViewHolder extends ForumTeletextPostBaseViewHolder {
    public static final int layoutType = 0;

    public static final class LongOnePicPostItem extends PostViewState {
    }

    public ForumTeletextPostLongOnePicViewHolder(View itemView) {
        super(itemView);

        // Inflated without a parent, then added to container with full width and wrap-content
        // height.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.space_forum_teletext_post_long_one_pic_view, null);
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
        LongOnePicPostItem teletextItem = (LongOnePicPostItem) item;
        ForumPostListBean post = teletextItem.getPost();

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Outside S_SCREEN, width is 44% of the real screen width and height is width × 4.2 / 3. A
        // 1080 px screen gives 475 px wide and 665 px high.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            int width = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.44);
            int height = (int) (width * 4.2 / 3.0);
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        } else {
            // On S_SCREEN, fixed dp217 by dp303 sizes are used, and binding both sides to root
            // centers the image horizontally.
            layoutParams.width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp217, getContext());
            layoutParams.height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp303, getContext());
            layoutParams.leftToLeft = R.id.root;
            layoutParams.rightToRight = R.id.root;
            imageView.setLayoutParams(layoutParams);
        }

        // Only the first image is loaded; when the list is null or empty, no load happens.
        List<ForumImagesBean> imageOnes = post.getImageOnes();
        if (imageOnes != null && !imageOnes.isEmpty()) {
            ForumExtend.loadImageOrWebp(imageOnes.get(0), imageView, getContext());
        }
        imageView.setOnClickListener(new ForumTeletextLongOnePicClickListener(this, position));
    }
}
