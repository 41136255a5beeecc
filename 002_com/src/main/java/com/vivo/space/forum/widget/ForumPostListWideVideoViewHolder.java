/*
 * Builds a list row for a video post with a wide 16:9 cover. The constructor inflates the
 * wide-video layout into the parent's container and fills the view fields that the video base
 * class uses. bind lets the base lay out text and listeners first, then sizes the cover, loads it
 * and sets its accessibility text. An empty cover URL hides both the cover and the play icon.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.normalentity.ForumPostListImageBean;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

public class ForumPostListWideVideoViewHolder extends ForumPostListVideoBaseViewHolder {
    public ForumPostListWideVideoViewHolder(View itemView) {
        super(itemView);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View wideVideo = inflater.inflate(R.layout.space_forum_moment_wide_video_item, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(wideVideo, params);
        // These fill the protected fields of ForumPostListVideoBaseViewHolder. Its bind uses
        // titleView, summaryView and coverImage without null checks, so these ids must exist in
        // this layout.
        contentTextLayout = itemView.findViewById(R.id.moment_content_text);
        titleView = itemView.findViewById(R.id.topic_subject);
        summaryView = itemView.findViewById(R.id.topic_summary);
        coverImage = itemView.findViewById(R.id.moment_img1);
        videoStartImage = itemView.findViewById(R.id.video_start_img);
        LibExtendHelper.setViewNightMode(0, videoStartImage);
    }

    @Override
    public final void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);
        PostViewState wideVideo = (PostViewState) data;
        ForumPostListBean post = wideVideo.getPost();
        int imageWidth;
        int imageHeight;
        // Outside the small-screen type the cover is 67% of the real screen width. Small screens
        // use the screen width less a margin read from the item's MarginLayoutParams, or zero when
        // the params are another type.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            imageWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.67);
        } else {
            int margin = 0;
            if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                margin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin + ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).rightMargin;
            }
            imageWidth = ScreenSizeUtil.getRealScreenWidth(context) - margin;
        }
        // Height follows 16:9 with integer division; for example, width 720 gives 720 * 9 / 16 =
        // 405.
        imageHeight = imageWidth  * 9 / 16;
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        lp.width = imageWidth;
        lp.height = imageHeight;
        coverImage.setLayoutParams(lp);
        // buildImageInfo supplies the cover URL, its size for the request options, and whether to
        // show the play icon.
        ForumPostListImageBean postImageBean = ForumPostUtils.buildImageInfo(post, false);
        if (!TextUtils.isEmpty(postImageBean.getCoverImageUrl())) {
            coverImage.setVisibility(View.VISIBLE);
            if (postImageBean.getShowVideoStartImg()) {
                videoStartImage.setVisibility(View.VISIBLE);
            } else {
                videoStartImage.setVisibility(View.GONE);
            }
            RequestOptions requestOptions = ForumScreenHelper.getImageRequestOptions(postImageBean.getWidth(), postImageBean.getHeight(), false, false);
            // Video posts that are not image-content threads show the video error cover if loading
            // fails.
            if (post.isContainsVideo() && post.getThreadType() != PostThreadType.IMAGE_CONTENT.getTypeValue()) {
                requestOptions = requestOptions.error(R.drawable.space_forum_video_post_error_cover);
            }
            ForumImageLoader.getInstance().displayBitmap(getContext(), postImageBean.getCoverImageUrl(), coverImage, requestOptions);
            // Title and summary are joined with no separator, and empty parts count as blank. When
            // both are empty, the generic video-post string is used.
            String coveredDescription = (TextUtils.isEmpty(post.getTitle()) ? "" : post.getTitle())
                    + (TextUtils.isEmpty(post.getSummary()) ? "" : post.getSummary());
            coveredDescription = TextUtils.isEmpty(coveredDescription) ? context.getResources().getString(R.string.space_forum_video_post) : coveredDescription;
            coverImage.setContentDescription(coveredDescription);
        } else {
            coverImage.setVisibility(View.GONE);
            videoStartImage.setVisibility(View.GONE);
        }
    }

    /**
     * Marker subtype for wide-video items with no added state.
     */
    public static final class WideVideoPostItem extends PostViewState {
    }


}
