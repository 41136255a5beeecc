/*
 * Binds a forum board search result to its row: icon, title, thread and interaction counts,
 * divider, click handling, accessibility text and a day or night background. The constructor looks
 * up each view once and keeps the Resources. bindData fills the views from a SearchBoardItem, then
 * reads the visible texts back to build the content description, passing the count lines through
 * formatCount. HolderCreator inflates the row layout and reports SearchBoardItem as its data
 * class.
 */
package com.vivo.space.search.news.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.search.data.SearchBoardItem;

import jo.ForumUserReporter;
import imageloader.ImageLoader;

public class SearchForumBoardHolder extends SmartRecyclerViewBaseViewHolder {
    private final View rootView;
    private final ImageView boardIcon;
    private final TextView boardTitle;
    private final TextView postCountView;
    private final TextView interactionCountView;
    private final SpaceVDivider dividerView;
    private final View itemBackground;
    private final Resources resources;

    // A trailing 'w' (ten thousand) is replaced by its localized word for screen readers
    private String formatCount(String str) {
        // Only text whose very last character is 'w' changes; e.g. "3.5w" becomes "3.5" plus the
        // localized word, while null, empty or other text is returned as is.
        return (str == null || str.length() < 1 || str.charAt(str.length() - 1) != 'w') ? str : str.substring(0, str.length() - 1) + resources.getString(com.vivo.space.search.R.string.space_search_wan);
    }

    @Override
    public final void bindData(int position, Object data) {
        // Other data types leave the views untouched.
        if (data instanceof SearchBoardItem) {
            SearchBoardItem searchBoardItem = (SearchBoardItem) data;
            String forumName = searchBoardItem.getForumName();
            String forumIcon = searchBoardItem.getForumIcon();
            int defaultType = ImageLoader.DEFAULT_TYPE;
            ImageLoader.loadImage(getContext(), boardIcon, forumIcon);
            int interactions = searchBoardItem.getInteractions();
            int threads = searchBoardItem.getThreads();
            String forumId = searchBoardItem.getFid();
            // Negative counts are clamped to 0 before formatting and inserted into the localized
            // template.
            String formatInteractions = resources.getString(com.vivo.space.search.R.string.space_search_interactions, ForumUserReporter.formatNumber(Math.max(interactions, 0)));
            interactionCountView.setText(formatInteractions);
            String formatThreads = resources.getString(com.vivo.space.search.R.string.space_search_threads, ForumUserReporter.formatNumber(Math.max(threads, 0)));
            postCountView.setText(formatThreads);
            // INVISIBLE keeps the divider's space, so rows with and without it have the same
            // height.
            dividerView.setVisibility(searchBoardItem.isShowDividerLine() ? View.VISIBLE : View.INVISIBLE);
            boardTitle.setText(forumName);
            // A new listener on each bind captures this item's forum id, replacing any listener
            // left from a previous item on a recycled row.
            itemView.setOnClickListener(new ForumBoardClickListener(this, forumId, searchBoardItem));
            StringBuilder description = new StringBuilder();
            // Lines follow the order title, posts, interactions, each ending with a newline;
            // hidden views are skipped, and on an exception the text gathered so far is still
            // used.
            try {
                if (boardTitle.getVisibility() == View.VISIBLE) {
                    description.append(boardTitle.getText().toString());
                    description.append('\n');
                }
                if (postCountView.getVisibility() == View.VISIBLE) {
                    description.append(formatCount(postCountView.getText().toString()));
                    description.append('\n');
                }
                if (interactionCountView.getVisibility() == View.VISIBLE) {
                    description.append(formatCount(interactionCountView.getText().toString()));
                    description.append('\n');
                }
            } catch (Exception unused) {
                LogUtils.error("SearchForumBoardHolder", "get content description is error");
            }
            rootView.setContentDescription(description.toString());
            View view = itemBackground;
            ThemeUtils.applyForceDark(0, view);
            // The background is the dark color in night mode and white otherwise, set after
            // applyForceDark with 0.
            view.setBackgroundResource(ThemeUtils.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        }
    }

    public SearchForumBoardHolder(View rootView) {
        super(rootView);
        // Resources are cached here because bindData and formatCount use them on every bind.
        this.resources = getContext().getResources();
        this.rootView = rootView;
        this.boardIcon = rootView.findViewById(com.vivo.space.search.R.id.board_icon);
        this.boardTitle = rootView.findViewById(com.vivo.space.search.R.id.board_title);
        this.postCountView = rootView.findViewById(com.vivo.space.search.R.id.sub_title_post);
        this.interactionCountView = rootView.findViewById(com.vivo.space.search.R.id.sub_title_interaction);
        this.dividerView = rootView.findViewById(com.vivo.space.search.R.id.board_item_divider);
        this.itemBackground = rootView.findViewById(com.vivo.space.search.R.id.board_item_bg);
    }

    public static final class HolderCreator implements ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the view itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_forum_board_item, parent, false);
            return new SearchForumBoardHolder(inflate);
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchBoardItem.class;
        }
    }
}
