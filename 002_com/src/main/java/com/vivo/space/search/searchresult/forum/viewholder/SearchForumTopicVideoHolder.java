/*
 * Binds a forum topic search result that carries a video into one list row: author avatar and
 * name, a cover from the first video, a view count, and a title with face codes turned into spans
 * and search words highlighted. onBind fills the views first. Only then does it read their text
 * back into the row's accessibility description, so that step depends on running after every
 * setText. Tapping the row goes to SearchTopicClickListener. Tapping the cover goes to
 * VideoClickListener, which reports the click and routes by the bean's source. VideoHolderFactory
 * inflates the row layout and links it to SearchTopicVideoBean.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.device.SystemInfoUtils;
import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.screen.ScreenSizeUtil;
import app.ui.DialogUtils;
import app.util5.ForumUiUtils;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.searchresult.data.SearchTopicVideoBean;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;
import route.RouterHelper;
import search.click.SearchTopicClickListener;
import search.report.SearchReporter;

import java.util.ArrayList;

/**
 * Views are found once in the constructor and reused across binds as rows are recycled, so onBind
 * overwrites text, images, listeners, descriptions and cover size on each call with a
 * SearchTopicVideoBean.
 */
public class SearchForumTopicVideoHolder extends SearchResultBaseViewHolder {
    private final FaceTextView titleView;
    /**
     * Same object as itemView; used to set the row's content description.
     */
    private final View rootView;
    /**
     * Resources of the item view, used for string lookups in formatBrowserCount and onBind.
     */
    private final Resources resources;
    private final ImageView coverImage;
    private final ImageView avatarImage;
    private final TextView userNameView;
    private final TextView browserView;

    public SearchForumTopicVideoHolder(View itemView) {
        super(itemView);
        resources = itemView.getResources();
        rootView = itemView;
        titleView = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_title);
        coverImage = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_img);
        avatarImage = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_user_avatar);
        userNameView = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_user_name);
        browserView = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_browser);
    }

    /**
     * 播放量超过四位数以"万"展示
     */
    private String formatBrowserCount(String browserCount) {
        // Only strings of four or more characters whose fourth character from the end is 'w' are
        // changed. That 'w' is replaced by the space_search_wan string, and the three characters
        // after it are kept. Example: "12w345" has 'w' at index 2, giving "12" + the wan string +
        // "345". Any other input, including null, comes back unchanged.
        if (browserCount != null && browserCount.length() >= 4) {
            if (browserCount.charAt(browserCount.length() - 4) == 'w') {
                return browserCount.substring(0, browserCount.length() - 4)
                        + resources.getString(com.vivo.space.search.R.string.space_search_wan)
                        + browserCount.substring(browserCount.length() - 3);
            }
        }
        return browserCount;
    }

    @Override
    public final void onBind(int position, Object data) {
        super.onBind(position, data);
        if (data instanceof SearchTopicVideoBean) {
            SearchTopicVideoBean videoBean = (SearchTopicVideoBean) data;

            // The avatar option uses radio 100, with the shared default avatar drawable as both
            // loading and failure image.
            String avatar = videoBean.getAuthorAvatar();
            DownloadOption defaultAvatarOption = new DownloadOption();
            defaultAvatarOption.setRadio(100);
            defaultAvatarOption.setFailImage(R.drawable.space_lib_image_avatar_default);
            defaultAvatarOption.setLoadingImage(R.drawable.space_lib_image_avatar_default);
            NetImageLoader.displayWithCallback(getContext(), avatar, avatarImage, defaultAvatarOption);

            String userName = videoBean.getAuthorName();
            userNameView.setText(userName);

            // coverUrl stays null when the bean has no video list or an empty one; only the first
            // video's cover is used.
            String coverUrl = null;
            if (videoBean.getVideos() != null && !videoBean.getVideos().isEmpty()) {
                coverUrl = videoBean.getVideos().get(0).getCoverUrl();
            }
            DownloadOption defaultCoverOption = new DownloadOption();
            defaultCoverOption.setFailImage(com.vivo.space.search.R.drawable.space_search_forum_topic_img_bg);
            defaultCoverOption.setLoadingImage(com.vivo.space.search.R.drawable.space_search_forum_topic_img_bg);
            NetImageLoader.displayWithCallback(getContext(), coverUrl, coverImage, defaultCoverOption);

            // A null view count becomes 0, and Math.max turns a negative count into 0 before
            // ForumUiUtils.formatCount builds the text, so null and -5 both format as 0.
            int browser = videoBean.getViews() == null ? 0 : videoBean.getViews();
            String browserContent = resources.getString(com.vivo.space.search.R.string.space_search_browser_count, ForumUiUtils.formatCount(Math.max(browser, 0)));
            browserView.setText(browserContent);

            // A null title is replaced by an empty string before the face-code replacement and
            // span building.
            String tempText = videoBean.getTitle() == null ? "" : videoBean.getTitle();
            FaceManager.getInstance().getClass();
            tempText = FaceManager.replaceFaceFormat(tempText, false);
            // The spannable built here with scale 0.8f is the text that the highlight step below
            // decorates.
            SpannableStringBuilder faceText = new FaceUrlClickHelper(0.8f).buildSpannable(context, tempText);

            ArrayList<String> highlightNodes = videoBean.getHighLightWords();
            // The highlight color comes from the application context's night mode and the isIqoo
            // check. At night it is color_F1BB30 when isIqoo is true, otherwise color_546fff. By
            // day it is color_F0B419 or color_415fff.
            Context appContext = AppContext.getApplication();
            int forumTitleColor = appContext.getColor(LibExtendHelper.isContextNightMode(appContext)
                    ? SystemInfoUtils.isIqoo() ? R.color.color_F1BB30 : R.color.color_546fff
                    : SystemInfoUtils.isIqoo() ? R.color.color_F0B419 : R.color.color_415fff);

            // BufferType.SPANNABLE keeps the face and highlight spans in the displayed title.
            titleView.setText(DialogUtils.highlightSpans(faceText, highlightNodes, forumTitleColor), TextView.BufferType.SPANNABLE);

            // A tap on the row goes to SearchTopicClickListener. A tap on the cover is taken by
            // its own listener, VideoClickListener, instead.
            itemView.setOnClickListener(new SearchTopicClickListener(videoBean));
            coverImage.setOnClickListener(new VideoClickListener(videoBean));

            // Reads back the text just set above, so this block must stay after the setText calls.
            // Only visible views are included, one per line. If anything throws, a warning is
            // logged and whatever was appended so far is still used as the description.
            String content = "";
            try {
                if (titleView.getVisibility() == View.VISIBLE) {
                    content += titleView.getText().toString() + "\n";
                }
                if (userNameView.getVisibility() == View.VISIBLE) {
                    content += userNameView.getText().toString() + "\n";
                }
                if (browserView.getVisibility() == View.VISIBLE) {
                    String con = browserView.getText().toString();
                    // The view-count text passes through formatBrowserCount before it goes into
                    // the description.
                    String str = formatBrowserCount(con);
                    content += str + "\n";
                }
            } catch (Exception e) {
                LogUtils.w("SearchForumTopicVideoHolder", "get content description is error");
            }
            rootView.setContentDescription(content);

            // The cover gets its own description from the space_search_video_playback string,
            // separate from the row's.
            coverImage.setContentDescription(resources.getString(com.vivo.space.search.R.string.space_search_video_playback));


            // Text colors follow the holder context's night mode. At night all three views get
            // color_e5ffffff. By day the title is color_000000 and the name and count are
            // color_333333.
            if (LibExtendHelper.isContextNightMode(getContext())) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_e5ffffff));
                userNameView.setTextColor(getContext().getResources().getColor(R.color.color_e5ffffff));
                browserView.setTextColor(getContext().getResources().getColor(R.color.color_e5ffffff));
            } else {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_000000));
                userNameView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                browserView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            }

            // Cover size depends on screen type. Type 0 from getScreenTypeOrSmall gives dp100 by
            // dp70, and any other type gives dp125 by dp88. If the image has no layout params,
            // nothing is resized.
            ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
            if (layoutParams != null) {
                if (ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0) {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp100);
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp70);
                } else {
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp125);
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp88);
                }
                coverImage.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * getDataClass ties SearchTopicVideoBean items to this holder type.
     */
    public static final class VideoHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
            // adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_topic_video_item, parent, false);
            return new SearchForumTopicVideoHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchTopicVideoBean.class;
        }
    }

    /**
     * Cover-image click handler holding the bean from the bind that created it; each bind makes a
     * new listener with the current bean.
     */
    private static final class VideoClickListener implements View.OnClickListener {
        private final SearchTopicVideoBean bean;

        public VideoClickListener(SearchTopicVideoBean videoBean) {
            this.bean = videoBean;
        }

        @Override
        public final void onClick(View v) {
            // The click is reported before the source is parsed. A source that fails to parse is
            // still reported, but the error is logged and the method returns without navigating.
            if (bean != null) {
                SearchReporter.getInstance().getClass();
                SearchReporter.reportItemClick(bean);
                int source;
                try {
                    source = Integer.parseInt(String.valueOf(bean.getSource()));
                } catch (Exception e) {
                    LogUtils.e("SearchForumTopicVideoHolder", "parse source error ", e);
                    return;
                }
                String id = String.valueOf(bean.getSourceId());
                // Source 2 opens /app/vpickShowPost with the source id. Any other number opens
                // /forum/videoPreview with the id as tid, the video id, and pageSource 4.
                if (2 == source) {
                    RouterHelper.getInstance().getClass();
                    RouterHelper.build("/app/vpickShowPost").withString("id", id).navigation();
                } else {
                    String videoId = String.valueOf(bean.getVideoId());
                    RouterHelper.getInstance().getClass();
                    RouterHelper.build("/forum/videoPreview").withString("tid", id).withString("videoId", videoId)
                            .withInt("pageSource", 4).navigation();
                }
            }
        }
    }
}
