/*
 * Binds one image-post search result into an inflated list row. ImgHolderCreator inflates the row
 * layout and builds the holder. The holder's constructor looks up the child views and resolves
 * three gap sizes once. bind then fills those views for each SearchImgTopicItem: spacing, avatar,
 * author, title and body text, cover image, view count, member badge and image-count badge. It
 * then attaches the row click listener and builds a spoken description from whichever texts ended
 * up visible. Because rows are recycled, bind overwrites what it touches on every call, except
 * where an unmatched spacing case leaves the old heights in place.
 */
package com.vivo.space.search.news.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.news.bean.SearchImgTopicItem;

import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.forum.utils.ForumCommonUtils;
import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;
import topic.TopicClickListener;
import topic.TopicTitleHelper;

/**
 * 帖子列表-图片帖
 */
public class SearchForumTopicImgHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Same object as itemView; bind writes the assembled content description onto it.
     */
    private final View rootView;
    private final View topSpace;
    private final Space dividerSpace;

    private final View itemBackground;
    private final TextView browserText;
    private final ImageView avatarView;
    private final ImageView topicImage;
    private final ImageView memberLogo;
    private final FaceTextView titleText;
    private final FaceTextView contentText;
    private final TextView userNameText;
    private final TextView imageCountText;
    private final SpaceVDivider divider;
    private final RelativeLayout imageCountLayout;
    /**
     * Captured once from the item view and reused for dimensions, strings and plurals, so bind
     * does no context lookups for them.
     */
    private final Resources resources;
    
    /**
     * Pixel sizes resolved once in the constructor; bind only picks among them per item.
     */
    private final int smallGap;
    private final int mediumGap;
    private final int largeGap;
    private final TopicTitleHelper textHelper = new TopicTitleHelper();
    
    public SearchForumTopicImgHolder(View itemView) {
        super(itemView);

        // resources must be assigned before the gap lookups below, which read from it.
        resources = itemView.getResources();
        rootView = itemView;
        smallGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        mediumGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
        largeGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);

        // Each lookup assumes the inflated layout contains the id; findViewById returns null
        // otherwise, and bind would then fail on the first call that touches that view.
        topicImage = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_img);
        titleText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_title);
        contentText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_content);
        avatarView = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_user_avatar);
        memberLogo = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_user_member_logo);
        browserText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_browser);
        userNameText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_user_name);
        divider = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_divider);
        imageCountText = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_img_count);
        imageCountLayout = itemView.findViewById(com.vivo.space.search.R.id.img_item_topic_img_count_layout);
        itemBackground = itemView.findViewById(com.vivo.space.search.R.id.img_item_bg);
        topSpace = itemView.findViewById(com.vivo.space.search.R.id.img_top_space);
        dividerSpace = itemView.findViewById(com.vivo.space.search.R.id.img_divider_space);
    }

    @Override
    public final void bind(int position, Object data) {
        // Data of any other type is ignored, so the row keeps whatever it showed for its previous
        // item.
        if (data instanceof SearchImgTopicItem) {
            SearchImgTopicItem item = (SearchImgTopicItem) data;

            // Case 0 gives top small and divider medium, case 1 widens only the divider gap to
            // large, and case 2 widens only the top gap to large. Any other value leaves both
            // heights as the previous bind set them, because a recycled row keeps its layout
            // params.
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
            String subject = item.getSubject();
            String selectSubject = subject;
            String message = item.getMessage();
            String selectMessage = message;
            boolean isDividerVisible = item.isShowDividerLine();
            // INVISIBLE rather than GONE keeps the divider's space, so the row height does not
            // depend on this flag.
            divider.setVisibility(isDividerVisible ? View.VISIBLE : View.INVISIBLE);

            ImageLoadOptions options = new ImageLoadOptions();
            options.setImageType(3);
            ImageLoader.loadImage(getContext(), avatar, avatarView, options);

            String author = item.getAuthor();
            userNameText.setText(author);

            FaceTextManager faceTextManger = FaceTextManager.getInstance();
            titleText.setPicRate(0.8f);
            contentText.setPicRate(0.8f);
            textHelper.getClass();
            // The title is given both subject and message before the message is blanked below, so
            // the helper always sees the original message.
            TopicTitleHelper.setTitle(titleText, selectSubject, selectMessage);
            // With no subject the body is cleared, and the content line shows only when both
            // subject and message are non-empty. For example, subject "" and message "hi" gives
            // empty content text with visibility GONE.
            if (TextUtils.isEmpty(selectSubject)) {
                selectMessage = "";
            }
            contentText.setFaceText(faceTextManger.parseFaceText(selectMessage, false));
            contentText.setVisibility(TextUtils.isEmpty(selectSubject) || TextUtils.isEmpty(selectMessage) ? View.GONE : View.VISIBLE);

            // Placeholder and error image share one drawable, so the slot looks the same while
            // loading and after a failed load.
            ImageLoadOptions forumTopicItemOptions = new ImageLoadOptions();
            forumTopicItemOptions.setImageType(3);
            forumTopicItemOptions
                    .setPlaceholder(com.vivo.space.search.R.drawable.space_search_forum_topic_img_bg);
            forumTopicItemOptions
                    .setErrorImage(com.vivo.space.search.R.drawable.space_search_forum_topic_img_bg);
            ImageLoader.loadImage(getContext(), imageUrl, topicImage, forumTopicItemOptions);

            // Negative counts are clamped before formatting: browser -3 becomes formatCount(0).
            // The formatted count is then inserted into the view-count string resource.
            String browserContent = resources.getString(com.vivo.space.search.R.string.space_search_browser_count, ForumCommonUtils.formatCount(Math.max(browser, 0)));
            browserText.setText(browserContent);
            // "2" selects the gold badge and "1" the blue one. Any other value, null included,
            // passes resource 0, which clears the image so a recycled row does not keep an old
            // badge.
            if (TextUtils.equals("2", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_gold);
            } else if (TextUtils.equals("1", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_blue);
            } else {
                memberLogo.setImageResource(0);
            }

            boolean multipleImages = false;
            String imageCount = "";
            // Only more than one image shows the badge. A count of 3 calls
            // getQuantityString(plural, 3, 3). A count of 0 or 1 leaves the text empty and the
            // layout INVISIBLE, so its space is kept.
            if (item.getImageCount() > 1) {
                multipleImages = true;
                imageCount = resources.getQuantityString(com.vivo.space.search.R.plurals.space_search_image_count, item.getImageCount(), item.getImageCount());
            }
            imageCountText.setText(imageCount);
            imageCountLayout.setVisibility(multipleImages ? View.VISIBLE : View.INVISIBLE);

            // A fresh listener each bind replaces the previous item's one, so a tap always opens
            // the item currently shown.
            itemView.setOnClickListener(new TopicClickListener(item));

            // The description reads the views, not the item, so it must come after every text and
            // visibility above is set. Each visible text is followed by a newline and hidden ones
            // are skipped.
            StringBuilder builder = new StringBuilder();
            try {
                if (titleText.getVisibility() == View.VISIBLE) {
                    builder.append(titleText.getText().toString()).append("\n");
                }
                if (contentText.getVisibility() == View.VISIBLE) {
                    builder.append(contentText.getText().toString()).append("\n");
                }
                if (userNameText.getVisibility() == View.VISIBLE) {
                    builder.append(userNameText.getText().toString()).append("\n");
                }
                if (browserText.getVisibility() == View.VISIBLE) {
                    // The view count is passed through formatBrowserCount so the spoken form uses
                    // the localized unit instead of the letter.
                    builder.append(formatBrowserCount(browserText.getText().toString())).append("\n");
                }
            } catch (Exception e) {
                // The partial builder is still applied below, so a failure yields a shorter
                // description rather than none.
                LogUtils.e("SearchForumTopicImgHolder", "get content description is error");
            }
            rootView.setContentDescription(builder.toString());

            ThemeUtils.setForceDark(0, itemBackground);
            // The colour is chosen on every bind from the current night-mode state, so recycled
            // rows follow a theme change.
            itemBackground.setBackgroundResource(ThemeUtils.isNightMode(
                    getContext()) ?
                    com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        }
    }

    // Replaces the "w" unit in front of the last three characters with the localized ten-thousand unit
    private String formatBrowserCount(String browserCountText) {
        // Example: the 7-character text "3.2wabc" has 'w' at index 3, so the result is "3.2" +
        // unit string + "abc". Null, texts shorter than four characters, and texts without 'w' at
        // that spot are returned unchanged.
        if (browserCountText != null && browserCountText.length() >= 4 &&
                browserCountText.charAt(browserCountText.length() - 4) == 'w') {
            return browserCountText.substring(0, browserCountText.length() - 4) + resources.getString(com.vivo.space.search.R.string.space_search_wan) + browserCountText.substring(browserCountText.length() - 3);
        }
        return browserCountText;
    }

    public static final class ImgHolderCreator implements ViewHolderCreator {

        @Override
        public @NonNull
        SmartRecyclerViewBaseViewHolder createViewHolder(
                @NonNull ViewGroup parent) {
            // The parent supplies layout params, but attachToRoot is false because the list
            // attaches the row itself.
            View view = LayoutInflater.from(
                    parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_topic_img_item, parent, false);
            return new SearchForumTopicImgHolder(view);
        }

        @Override
        public Class<?> getDataClass() {
            // Reports the bean type this creator's holder binds; bind ignores any other type.
            return SearchImgTopicItem.class;
        }
    }

}
