/*
 * Binds one text-only post search result into a list row. TxtHolderCreator inflates the row and
 * builds the holder. The constructor caches the child views and three gap sizes. bind fills in
 * spacing, avatar, author, title, body, view count and member badge from a SearchTxtTopicItem. It
 * then attaches the row click listener and writes a content description assembled from the visible
 * texts. Every view bind sets is rewritten on each call, so recycled rows do not carry over
 * earlier values, apart from spacing when the case value is unmatched.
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

import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.news.bean.SearchTxtTopicItem;

import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.forum.utils.ForumCommonUtils;
import imageloader.ImageLoadOptions;
import imageloader.ImageLoader;
import topic.TopicClickListener;
import topic.TopicTitleHelper;

/**
 * 帖子列表-文字帖
 */
public class SearchForumTopicTxtHolder extends SmartRecyclerViewBaseViewHolder {
    private final View rootView;
    private final View itemBackground;
    private final ImageView avatarView;
    private final ImageView memberLogo;
    private final TextView browserText;
    private final FaceTextView titleText;
    private final FaceTextView contentText;
    private final TextView userNameText;
    private final SpaceVDivider divider;
    private final View topSpace;
    private final Space dividerSpace;
    /**
     * Taken from the item view once and reused for the gap sizes, the view-count string and the
     * unit string.
     */
    private final Resources resources;

    /**
     * Resolved once so that bind only assigns ready pixel values to the spacer heights.
     */
    private final int smallGap;
    private final int mediumGap;
    private final int largeGap;
    private final TopicTitleHelper textHelper = new TopicTitleHelper();
    
    public SearchForumTopicTxtHolder(View itemView) {
        super(itemView);

        // Assigned first because the three dimension lookups that follow depend on it.
        resources = itemView.getResources();
        rootView = itemView;
        smallGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp13);
        mediumGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
        largeGap = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);

        titleText = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_title);
        contentText = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_content);
        avatarView = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_user_avatar);
        memberLogo = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_user_member_logo);
        userNameText = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_user_name);
        browserText = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_browser);
        divider = itemView.findViewById(com.vivo.space.search.R.id.txt_item_topic_divider);
        dividerSpace = itemView.findViewById(com.vivo.space.search.R.id.txt_divider_space);
        topSpace = itemView.findViewById(com.vivo.space.search.R.id.txt_top_space);

        itemBackground = itemView.findViewById(com.vivo.space.search.R.id.txt_item_bg);
    }

    @Override
    public final void bind(int position, Object data) {
        // Other data types fall through untouched, leaving the row's previous content on screen.
        if (data instanceof SearchTxtTopicItem) {
            SearchTxtTopicItem item = (SearchTxtTopicItem) data;

            // 0 sets small top and medium divider gaps, 1 sets small top and large divider gaps,
            // and 2 sets large top and medium divider gaps. Other values skip both assignments, so
            // the previous item's heights remain.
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
            int browser = item.getBrowser();
            String designationTypeIcon = item.getDesignationTypeIcon();
            String subject = item.getSubject();
            String selectSubject = subject;
            String message = item.getMessage();
            String selectMessage = message;
            // INVISIBLE keeps the divider's space, so rows with and without the line have equal
            // height.
            divider.setVisibility(item.isShowDividerLine() ? View.VISIBLE : View.INVISIBLE);

            ImageLoadOptions options = new ImageLoadOptions();
            options.setImageType(3);
            ImageLoader.loadImage(getContext(), avatar, avatarView, options);


            String author = item.getAuthor();
            userNameText.setText(author);

            FaceTextManager faceTextManger = FaceTextManager.getInstance();
            titleText.setPicRate(0.8f);
            contentText.setPicRate(0.8f);
            textHelper.getClass();
            // The helper receives the unmodified message, since the blanking below happens after
            // this call.
            TopicTitleHelper.setTitle(titleText, selectSubject, selectMessage);
            // No subject means no body line: the message is replaced by "" and the content view is
            // GONE. The body appears only when subject and message are both non-empty.
            if (TextUtils.isEmpty(selectSubject)) {
                selectMessage = "";
            }
            contentText.setFaceText(faceTextManger.parseFaceText(selectMessage, false));
            contentText.setVisibility(TextUtils.isEmpty(selectSubject) || TextUtils.isEmpty(selectMessage) ? View.GONE : View.VISIBLE);

            // Math.max turns any negative view count into 0 before formatting, e.g. -1 becomes
            // formatCount(0).
            String forumBrowser = resources.getString(com.vivo.space.search.R.string.space_search_browser_count, ForumCommonUtils.formatCount(Math.max(browser, 0)));
            browserText.setText(forumBrowser);


            // Only "2" and "1" map to badges. Everything else, including null, sets resource 0 to
            // clear the image left by an earlier item.
            if (TextUtils.equals("2", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_gold);
            } else if (TextUtils.equals("1", designationTypeIcon)) {
                memberLogo.setImageResource(com.vivo.space.search.R.drawable.space_search_member_logo_blue);
            } else {
                memberLogo.setImageResource(0);
            }

            // Replaced on every bind so the click always refers to the item now displayed.
            itemView.setOnClickListener(new TopicClickListener(item));

            // Must run after the texts and visibilities above are final, because it reads them
            // back from the views. Visible texts are joined with a trailing newline each.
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
                    // formatBrowserCount swaps the letter unit for its localized word in the
                    // spoken text only; the on-screen text keeps its original form.
                    builder.append(formatBrowserCount(browserText.getText().toString())).append("\n");
                }
            } catch (Exception e) {
                // Whatever was appended before the failure is still set as the description below.
                LogUtils.e("SearchForumTopicTxtHolder", "get content description is error");
            }
            rootView.setContentDescription(builder.toString());

            ThemeUtils.setForceDark(0, itemBackground);
            // Re-evaluated per bind, so the background matches the theme active at bind time.
            itemBackground.setBackgroundResource(ThemeUtils.isNightMode(
                    getContext()) ?
                    com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        }
    }

    // Replaces the "w" unit in front of the last three characters with the localized ten-thousand unit
    private String formatBrowserCount(String browserCountText) {
        // Example: for "9.8wxyz", index 3 holds 'w', giving "9.8" + unit string + "xyz". Null,
        // short texts and texts without 'w' four characters from the end are returned as they are.
        if (browserCountText != null && browserCountText.length() >= 4 &&
                browserCountText.charAt(browserCountText.length() - 4) == 'w') {
            return browserCountText.substring(0, browserCountText.length() - 4) + resources.getString(com.vivo.space.search.R.string.space_search_wan) + browserCountText.substring(browserCountText.length() - 3);
        }
        return browserCountText;
    }

    public static final class TxtHolderCreator implements ViewHolderCreator {

        @Override
        public  @NonNull
        SmartRecyclerViewBaseViewHolder createViewHolder(
                @NonNull ViewGroup parent) {
            // Inflated against the parent for correct layout params without attaching, since the
            // list adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_topic_txt_item, parent, false);
            return new SearchForumTopicTxtHolder(view);
        }

        @Override
        public Class<?> getDataClass() {
            // Returns the bean class bind accepts; any other type passed to bind is skipped.
            return SearchTxtTopicItem.class;
        }
    }
}
