/*
 * Binds one video-post search result into a list row and handles taps on its cover.
 * VideoHolderCreator inflates the row and builds the holder. The constructor caches the child
 * views and gap sizes. bind fills in spacing, avatar, author, title, cover, view count and badge
 * from a SearchVideoTopicItem. It gives the row a topic click listener and the cover its own
 * VideoClickListener. A cover tap reports the click, then chooses one of two paths from the item's
 * source and passes the post id, plus the video id on the second path.
 */
package com.vivo.space.search.news.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.extractor.y;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.imageloader.SearchGlideOption;
import com.vivo.space.search.news.bean.SearchVideoTopicItem;

import com.vivo.space.forum.utils.ForumCommonUtils;
import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;
import loader.SearchImageLoader;
import report.ClickReporter;
import topic.TopicClickListener;
import topic.TopicTitleHelper;

/**
 * 帖子列表-视频帖
 */
public class SearchForumTopicVideoHolder extends SmartRecyclerViewBaseViewHolder {

    private final View rootView;
    private final View itemBackground;
    private final ImageView avatarView;
    private final ImageView memberLogo;
    private final TextView browserText;
    private final ImageView coverImage;
    private final FaceTextView titleText;
    private final TextView userNameText;
    private final SpaceVDivider divider;
    private final View topSpace;
    /**
     * Read once from the item view; supplies the gap sizes, the view-count string, the unit string
     * and the cover's spoken label.
     */
    private final Resources resources;
    private final Space dividerSpace;

    /**
     * Pixel values resolved in the constructor so bind only copies them into the spacer heights.
     */
    private final int smallGap;
    private final int mediumGap;
    private final int largeGap;
    private final TopicTitleHelper textHelper = new TopicTitleHelper();

    public SearchForumTopicVideoHolder(View itemView) {
        super(itemView);

        // Must precede the dimension lookups, which read from it.
        resources = itemView.getResources();
        rootView = itemView;
        smallGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        mediumGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
        largeGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);

        titleText = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_title);
        coverImage = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_img);
        avatarView = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_user_avatar);
        memberLogo = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_user_member_logo);
        userNameText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_user_name);
        browserText = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_browser);
        divider = itemView.findViewById(com.vivo.space.search.R.id.video_item_topic_divider);

        itemBackground = itemView.findViewById(com.vivo.space.search.R.id.video_item_bg);
        topSpace = itemView.findViewById(com.vivo.space.search.R.id.video_top_space);
        dividerSpace = itemView.findViewById(com.vivo.space.search.R.id.video_divider_space);
    }

    @Override
    public final void bind(int position, Object data) {
        // Non-video data is ignored, so the row keeps its previous item's content.
        if (data instanceof SearchVideoTopicItem) {
            SearchVideoTopicItem item = (SearchVideoTopicItem) data;

            // 0 sets small top and medium divider gaps, 1 enlarges only the divider gap, and 2
            // enlarges only the top gap. An unmatched value assigns nothing, so the heights from
            // the previous bind stay.
            switch (item.getDividerToast()) {
                case 0:
                    topSpace.getLayoutParams().height = smallGap;
                    dividerSpace.getLayoutParams().height = mediumGap;
                    break;
                case 1:
                    topSpace.getLayoutParams().height = smallGap;
                    dividerSpace.getLayoutParams().height = largeGap;
                    break;
                case 2:
                    topSpace.getLayoutParams().height = largeGap;
                    dividerSpace.getLayoutParams().height = mediumGap;
                    break;
            }
            String avatar = item.getAvatar();
            String imageUrl = item.getImageUrl();
            int browser = item.getBrowser();
            String designationTypeIcon = item.getDesignationTypeIcon();
            boolean isDividerVisible = item.isShowDividerLine();
            // INVISIBLE keeps the line's space so row height is independent of the flag.
            divider.setVisibility(isDividerVisible ? View.VISIBLE : View.INVISIBLE);

            ImageLoadOptions options = new ImageLoadOptions();
            options.setImageType(3);
            ImageLoader.loadImage(getContext(), avatar, avatarView, options);

            String author = item.getAuthor();
            userNameText.setText(author);

            String subject = item.getSubject();
            String selectSubject = subject;
            String message = item.getMessage();
            String selectMessage = message;
            titleText.setPicRate(0.8f);

            textHelper.getClass();
            // Unlike the image and text rows, this row has no body view, so the message is only
            // handed to the title helper.
            TopicTitleHelper.setTitle(titleText, selectSubject, selectMessage);

            // The cover goes through SearchImageLoader with the search original-image option, a
            // different loader path from the avatar above.
            SearchImageLoader.getInstance().loadImage(getContext(), imageUrl, coverImage, SearchGlideOption.OPTION.SEARCH_ORIGINAL_IMAGE);

            // A negative browser count is clamped to 0 first, e.g. -7 becomes formatCount(0).
            String browserContent = resources.getString(com.vivo.space.search.R.string.space_search_browser_count, ForumCommonUtils.formatCount(Math.max(browser, 0)));
            browserText.setText(browserContent);
            // "2" gives the gold badge and "1" the blue one. Any other value, null included, sets
            // resource 0 to clear a badge left from a recycled item.
            if (TextUtils.equals("2", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_gold);
            } else if (TextUtils.equals("1", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_blue);
            } else {
                memberLogo.setImageResource(0);
            }

            // Both listeners are replaced on every bind, so they always hold the item currently
            // shown.
            itemView.setOnClickListener(new TopicClickListener(item));

            // The cover has its own listener, so a tap on the cover runs VideoClickListener rather
            // than the row's TopicClickListener.
            coverImage.setOnClickListener(new VideoClickListener(item));

            // Reads text back from the views, so it must follow all setText and visibility calls.
            // There is no body view here, so only title, author and view count can contribute.
            StringBuilder builder = new StringBuilder();
            try {
                if (titleText.getVisibility() == View.VISIBLE) {
                    builder.append(titleText.getText().toString()).append("\n");
                }
                if (userNameText.getVisibility() == View.VISIBLE) {
                    builder.append(userNameText.getText().toString()).append("\n");
                }
                if (browserText.getVisibility() == View.VISIBLE) {
                    builder.append(formatBrowserCount(browserText.getText().toString())).append("\n");
                }
            } catch (Exception e) {
                // The description is still set below from whatever was appended before the
                // failure.
                LogUtils.e("SearchForumTopicVideoHolder", "get content description is error");
            }
            rootView.setContentDescription(builder.toString());
            // The cover gets its own fixed label, separate from the row's assembled description.
            coverImage.setContentDescription(resources.getString(com.vivo.space.search.R.string.space_search_video_playback));

            ThemeUtils.setForceDark(0, itemBackground);
            // Picked on every bind from the current night-mode state.
            itemBackground.setBackgroundResource(ThemeUtils.isNightMode(
                    getContext()) ?
                    com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        }
    }

    // Replaces the "w" unit in front of the last three characters with the localized ten-thousand unit
    private String formatBrowserCount(String browserCountText) {
        // Example: "1.2wabc" has 'w' at index 3, so it becomes "1.2" + unit string + "abc". Null,
        // texts under four characters, and texts without 'w' at that position come back unchanged.
        if (browserCountText != null && browserCountText.length() >= 4 &&
                browserCountText.charAt(browserCountText.length() - 4) == 'w') {
            return browserCountText.substring(0, browserCountText.length() - 4) + resources.getString(com.vivo.space.search.R.string.space_search_wan) + browserCountText.substring(browserCountText.length() - 3);
        }
        return browserCountText;
    }

    /**
     * 视频点击
     */
    private static final class VideoClickListener implements View.OnClickListener {
        /**
         * Holds the item captured at bind time; a new listener is made per bind, so this never
         * refers to an older item.
         */
        private final SearchVideoTopicItem item;

        public VideoClickListener(SearchVideoTopicItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A null item makes the tap do nothing, neither reporting nor navigating.
            if (item == null) {
                return;
            }
            ClickReporter.getInstance().getClass();
            // The click is reported before navigation, so it is recorded on both paths.
            ClickReporter.reportClick(item);
            // Calls equals on getSource, so the source must be non-null. The value "2" takes the
            // first path with the tid as "id"; any other value takes the second path with tid,
            // videoId and the fixed pageSource 4.
            if (item.getSource().equals(String.valueOf(2))) {
                y.a("/app/vpickShowPost")
                        .withString("id", item.getTid())
                        .navigation();
            } else {
                y.a("/forum/videoPreview")
                        .withString("tid", item.getTid())
                        .withString("videoId", item.getVideoId())
                        .withInt("pageSource", 4)
                        .navigation();
            }
        }
    }

    public static final class VideoHolderCreator implements ViewHolderCreator {

        @Override
        public @NonNull
        SmartRecyclerViewBaseViewHolder createViewHolder(
                @NonNull ViewGroup parent) {
            // Inflated with the parent for layout params but not attached; the list attaches the
            // row.
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_topic_video_item, parent, false);
            return new SearchForumTopicVideoHolder(view);
        }

        @Override
        public Class<?> getDataClass() {
            // Names the bean type this holder binds; bind skips anything else.
            return SearchVideoTopicItem.class;
        }
    }

}
