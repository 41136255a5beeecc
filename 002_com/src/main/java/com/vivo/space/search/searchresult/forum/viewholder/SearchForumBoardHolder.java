/*
 * Binds a forum board search result to one list row: it loads the board icon, shows thread and
 * interaction totals, sets the highlighted board name, and on tap opens the board's forum zone and
 * reports the click. The nested factory inflates the row layout, builds the holder and names
 * SearchForumBean as its data class. onBind fills the text views first and then reads them back to
 * build one spoken description for the whole row, so the visible texts must be set before that
 * step. Theme text colors are applied on every bind, including items of other types.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.R;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;

import app.util5.ForumUiUtils;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import search.report.SearchReporter;

public class SearchForumBoardHolder extends SearchResultBaseViewHolder {
    /**
     * Taken from the holder's context once in the constructor and reused for every string lookup
     * in onBind and formatCount.
     */
    private final Resources resources;
    /**
     * Same view as itemView; it receives the row's combined content description.
     */
    private final View rootView;

    private final ImageView icon;
    private final TextView title;
    private final TextView postCount;
    private final TextView interactionCount;

    public SearchForumBoardHolder(View itemView) {
        super(itemView);

        resources = getContext().getResources();
        rootView = itemView;

        // The child views are found once per holder, and each later bind of a recycled row reuses
        // them.
        icon = itemView.findViewById(R.id.board_icon);
        title = itemView.findViewById(R.id.board_title);
        postCount = itemView.findViewById(R.id.sub_title_post);
        interactionCount = itemView.findViewById(R.id.sub_title_interaction);
    }

    /**
     * Static tap handler: it opens the forum zone for forumId with null for the other two
     * arguments, then reports the click with the bound bean. It reads the base class's context
     * field of the given holder.
     */
    public static void sendBoardClick(SearchForumBoardHolder mViewHolder, String forumId,
                                      SearchForumBean bean) {
        ForumUiUtils.openForumZone(mViewHolder.context, null, forumId, null);
        SearchReporter.getInstance().reportItemClick(bean);
    }

    // Replaces a trailing 'w' with the localized "ten thousand" unit for accessibility.
    private String formatCount(String str) {
        // The length check stops charAt(-1) on an empty string. For example, "3.5w" becomes "3.5"
        // followed by the space_search_wan string, while null, "" or "35" come back unchanged.
        if (str != null && str.length() >= 1 && str.charAt((str.length() - 1)) == 'w') {
            return str.substring(0, (str.length() - 1)) + resources.getString(R.string.space_search_wan);
        }
        return str;
    }

    @Override
    public final void onBind(int position, Object item) {
        // Base binding runs first, before this holder sets its own views.
        super.onBind(position, item);

        // Items of any other type skip all content setup and fall through to the theme colors
        // below.
        if (item instanceof SearchForumBean) {
            SearchForumBean bean = (SearchForumBean) item;
            String name = bean.getName();
            String iconUrl = bean.getIcon();
            // A new option per bind passes 3 to setRadio and shows the rounded default drawable
            // both while loading and on failure.
            DownloadOption option = new DownloadOption();
            option.setRadio(3);
            option.setFailImage(com.vivo.space.lib.R.drawable.space_lib_image_default_radius);
            option.setLoadingImage(com.vivo.space.lib.R.drawable.space_lib_image_default_radius);
            NetImageLoader.displayWithCallback(getContext(), iconUrl, icon, option);

            // Null counts become 0, and Math.max clamps negative counts to 0 before formatting, so
            // -5 is shown as 0.
            int interactions = bean.getInteractions() == null ? 0 : bean.getInteractions();
            int threads = bean.getThreads() == null ? 0 : bean.getThreads();
            String forumId = bean.getForumId();
            interactionCount.setText(resources.getString(R.string.space_search_interactions,
                    ForumUiUtils.formatCount(Math.max(interactions, 0))));
            postCount.setText(resources.getString(R.string.space_search_threads,
                    ForumUiUtils.formatCount(Math.max(threads, 0))));
            title.setText(getHighlightText(name));
            // Each bind replaces the listener, and the lambda captures this bind's forumId and
            // bean, so a recycled row never opens the board it showed before.
            itemView.setOnClickListener(view -> sendBoardClick(this, forumId, bean));
            // Only visible texts are added, each followed by a newline. The counts go through
            // formatCount so a trailing 'w' is read as the unit word.
            String contentDescription = "";
            try {
                if (title.getVisibility() == View.VISIBLE) {
                    contentDescription += title.getText().toString() + "\n";
                }
                if (postCount.getVisibility() == View.VISIBLE) {
                    contentDescription += formatCount(postCount.getText().toString()) + "\n";
                }
                if (interactionCount.getVisibility() == View.VISIBLE) {
                    contentDescription += formatCount(interactionCount.getText().toString()) + "\n";
                }
            } catch (Exception e) {
                // On any exception the partial description built so far is still set on the row
                // below.
                LogUtils.e("SearchForumBoardHolder", "get content description is error");
            }
            rootView.setContentDescription(contentDescription);
        }
        // These calls sit outside the type check, so every bound item gets themed title and count
        // colors.
        setTextColorByTheme(title, com.vivo.space.lib.R.color.color_000000, com.vivo.space.lib.R.color.color_e5ffffff);
        setTextColorByTheme(postCount, com.vivo.space.lib.R.color.color_666666, com.vivo.space.lib.R.color.color_73ffffff);
        setTextColorByTheme(interactionCount, com.vivo.space.lib.R.color.color_666666, com.vivo.space.lib.R.color.color_73ffffff);
    }

    public static final class BoardHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            Context context = parent.getContext();
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.space_search_forum_board_item, parent, false);
            return new SearchForumBoardHolder(itemView);
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchForumBean.class;
        }
    }
}
