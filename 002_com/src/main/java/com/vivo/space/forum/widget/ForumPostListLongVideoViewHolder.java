/*
 * Row for a video post with a tall portrait cover. The constructor inflates the long-video layout
 * into the inherited container and assigns the text and cover views used by the video base holder.
 * bind lets the parent bind first, then sizes the cover by screen type, builds the cover info from
 * the post and either loads the cover with a play icon and spoken description or hides both views
 * when there is no cover URL.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.dimen.ResourceUtils;
import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;

import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.normalentity.ForumPostListImageBean;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.lib.utils.LibExtendHelper;

import java.util.ArrayList;

public class ForumPostListLongVideoViewHolder extends ForumPostListVideoBaseViewHolder {

    public ForumPostListLongVideoViewHolder(View itemView) {
        super(itemView);
        View contentView = LayoutInflater.from(getContext())
                .inflate(com.vivo.space.forum.R.layout.space_forum_moment_long_video_item, null);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(contentView, contentParams);

        contentTextLayout = itemView.findViewById(com.vivo.space.forum.R.id.moment_content_text);
        titleView = itemView.findViewById(com.vivo.space.forum.R.id.topic_subject);
        summaryView = itemView.findViewById(com.vivo.space.forum.R.id.topic_summary);
        coverImage = itemView.findViewById(com.vivo.space.forum.R.id.moment_img1);
        videoStartImage = itemView.findViewById(com.vivo.space.forum.R.id.video_start_img);
        LibExtendHelper.setViewNightMode(0, videoStartImage);
    }

    @Override
    public void bind(Object data, int position, @NonNull ArrayList payloads) {
        super.bind(data, position, payloads);

        // data is read as a PostViewState, the same object the parent bind received.
        ForumPostListBean postBean = ((PostViewState)data).getPost();

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // Outside S_SCREEN the cover is 44% of the real screen width with a 4:3 portrait ratio,
        // e.g. 1080 px gives 475 wide and 633 tall; on S_SCREEN it uses the fixed dp217 by dp289
        // sizes.
        if (screenType != ForumScreenHelper.ScreenType.S_SCREEN) {
            int targetWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.44);
            int targetHeight = (int) (targetWidth * 1.3333333F);
            params.width = targetWidth;
            params.height = targetHeight;
        } else {
            int width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp217 , itemView.getContext());
            int height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp289 , itemView.getContext());
            params.width = width;
            params.height = height;
        }
        coverImage.setLayoutParams(params);
        // The cover info built from the post decides everything below; an empty cover URL hides
        // both the cover and the play icon.
        ForumPostListImageBean info = ForumPostUtils.buildImageInfo(postBean, false);
        if (!TextUtils.isEmpty(info.getCoverImageUrl())) {
            coverImage.setVisibility(View.VISIBLE);
            if (info.getShowVideoStartImg()) {
                videoStartImage.setVisibility(View.VISIBLE);
            } else {
                videoStartImage.setVisibility(View.GONE);
            }

            // Request options are sized from the cover info; the long-cover error drawable is
            // added only when the post contains video and its thread type is not the image-content
            // type.
            com.bumptech.glide.request.RequestOptions options = ForumScreenHelper.getImageRequestOptions(
                    info.getWidth(), info.getHeight(), false, false);
            if (postBean.isContainsVideo() && postBean.getThreadType() != PostThreadType.IMAGE_CONTENT.getTypeValue()) {
                options = options.error(com.vivo.space.forum.R.drawable.space_forum_video_post_error_long_cover);
            }
            ForumImageLoader.getInstance().displayBitmap(getContext(),
                    info.getCoverImageUrl(), coverImage, options);

            // Title and summary are joined with no separator, e.g. title "A" and summary "B" give
            // "AB"; when both are empty the generic video-post string is used as the description
            // instead.
            StringBuilder builder = new StringBuilder();
            builder.append(TextUtils.isEmpty(postBean.getTitle()) ? "" : postBean.getTitle())
                    .append(TextUtils.isEmpty(postBean.getSummary()) ? "" : postBean.getSummary());
            String content = builder.toString();
            if(TextUtils.isEmpty(content)){
                coverImage.setContentDescription(context.getResources().getString(com.vivo.space.forum.R.string.space_forum_video_post));
            }else {
                coverImage.setContentDescription(content);
            }
        } else {
            coverImage.setVisibility(View.GONE);
            videoStartImage.setVisibility(View.GONE);
        }
    }

    public static final class LongVideoPostData extends PostViewState {}
}
