/*
 * Binds one forum-topic search result. It fills the subject with the keyword highlighted, the
 * message, author, avatar, date and board name. A category header appears only above the first
 * result of page 1, and the divider is transparent on the list's last item. Tapping the row opens
 * either a web page or the post-detail route and reports a click event. Tapping the author or
 * avatar opens the author's user center. The Creator maps SearchTopicItem data to this holder.
 */
package com.vivo.space.search.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.search.data.SearchTopicItem;
import com.vivo.space.search.imageloader.SearchGlideOption;

import app.stats.VivoDataReportUtils;
import appword.AppWordManager;
import highlight.HighlightUtils;
import web.WebOpener;
import jump.ForumRouter;
import imageloader.ImageLoader;

import java.util.HashMap;

public class SearchTopicViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Compared with the item's inner position to find the first result on a page.
     */
    public static final int firstPosition = 0;
    private TextView authorView;
    private ImageView avatarView;
    private TextView categoryTitleView;
    private View dividerView;
    private TextView dateView;
    private TextView forumNameView;
    private TextView messageView;
    private TextView subjectView;
    private View titleLineView;

    public SearchTopicViewHolder(View view) {
        super(view);
        categoryTitleView = (TextView) view.findViewById(com.vivo.space.search.R.id.category_title);
        titleLineView = (View) view.findViewById(com.vivo.space.search.R.id.title_line);
        subjectView = (TextView) view.findViewById(com.vivo.space.search.R.id.topic_subject);
        messageView = (TextView) view.findViewById(com.vivo.space.search.R.id.topic_message);
        authorView = (TextView) view.findViewById(com.vivo.space.search.R.id.topic_author);
        avatarView = (ImageView) view.findViewById(com.vivo.space.search.R.id.user_avatar);
        dateView = (TextView) view.findViewById(com.vivo.space.search.R.id.topic_dateline);
        forumNameView = (TextView) view.findViewById(com.vivo.space.search.R.id.forum_name);
        dividerView = (View) view.findViewById(com.vivo.space.search.R.id.divider);
    }

    @Override
    public void bindData(Object data, int position) {
        // The bound object must be a SearchTopicItem; any other type throws ClassCastException.
        final SearchTopicItem topic = (SearchTopicItem) data;
        if (topic.getSubject() != null) {
            // The highlight key is the item's cookies cast to String. The subject's HTML is
            // reduced to plain text before highlighting, so markup never reaches the highlighter.
            String highLightKey = (String) topic.getCookies();
            String subject = topic.getSubject();
            subjectView.setText(HighlightUtils.highlight(getContext(), Html.fromHtml(subject).toString(), highLightKey));
        } else {
            // Null text is set explicitly so a recycled holder does not keep the previous subject.
            subjectView.setText(null);
        }
        if (topic.getMessage() != null) {
            String message = topic.getMessage();
            messageView.setText(HighlightUtils.highlight(getContext(), Html.fromHtml(message).toString(), ""));
        } else {
            messageView.setText(null);
        }
        // The header shows only when both conditions hold. The item at position 0 of page 1 shows
        // it, while the item at position 0 of page 2 does not.
        if (firstPosition == topic.getInnerPosition() && topic.getPage() == 1) {
            categoryTitleView.setVisibility(View.VISIBLE);
            titleLineView.setVisibility(View.VISIBLE);
        } else {
            categoryTitleView.setVisibility(View.GONE);
            titleLineView.setVisibility(View.GONE);
        }
        authorView.setText(topic.getAuthor());
        dateView.setText(topic.getDateline());
        forumNameView.setText(topic.getBoardName());
        // New listeners are created on each bind so they capture the current item's author id, not
        // one from a recycled bind.
        authorView.setOnClickListener(new AuthorClickListener(topic.getAuthorid()));
        avatarView.setOnClickListener(new AuthorClickListener(topic.getAuthorid()));
        ImageLoader.getInstance().loadImage(getContext(), topic.getAvatar(), avatarView, SearchGlideOption.OPTION.SEARCH_OPTIONS_USER_IMAGE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open mode 2 opens the link URL as a web page. Every other mode navigates to the
                // post-detail route with the topic id and its open mode as extras.
                if (topic.getOpenMode() == 2) {
                    WebOpener.openWeb(getContext(), topic.getLinkUrl(), false);
                } else {
                    q.a_2.c().a("/forum/forumPostDetail")
                            .withString("tid", topic.getTid())
                            .withInt("openModel", topic.getOpenMode())
                            .navigation();
                }
                // Here the keyword is String.valueOf of the cookies, so a null cookie is reported
                // as "null", unlike the String cast used for highlighting. The topic id fills both
                // result_id and tid.
                Object cookies = topic.getCookies();
                String keyword = String.valueOf(cookies);
                String tid = topic.getTid();
                HashMap<String, String> params = new HashMap<>();
                params.put("keyword", keyword);
                params.put("result_id", tid);
                params.put("tid", tid);
                params.put("statModuleId", topic.getFid());
                params.put("page", String.valueOf(topic.getPage()));
                params.put("position", String.valueOf(topic.getInnerPosition()));
                params.put("result_type", String.valueOf(topic.getType()));
                params.put("tab_name", AppWordManager.getInstance().getTabName());
                params.put("source", AppWordManager.getInstance().getSource());
                VivoDataReportUtils.reportEvent("032|001|01|077", 1, params);
            }
        });
        // The last item gets a transparent divider and every other item a light grey one. The
        // checks on context, view and resources skip the colouring when any of them is missing.
        boolean isLast = topic.isLastOfList();
        Context context = getContext();
        if (context != null && dividerView != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int resId = isLast ? com.vivo.space.lib.R.color.transparent : com.vivo.space.lib.R.color.color_EEEEEE;
                int color = resources.getColor(resId);
                dividerView.setBackgroundColor(color);
            }
        }
    }

    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Creator {

        @Override
        public Class getDataClass() {
            return SearchTopicItem.class;
        }

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the view itself.
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.search.R.layout.space_search_topic_item_container, parent, false);
            return new SearchTopicViewHolder(convertView);
        }
    }

    /**
     * An inner, non-static class, so it can use the holder's getContext when opening the author's
     * user center.
     */
    private final class AuthorClickListener implements View.OnClickListener {
        String authorId;

        public AuthorClickListener(String authorId) {
            this.authorId = authorId;
        }

        @Override
        public void onClick(View v) {
            ForumRouter.openUserCenter(getContext(), authorId);
        }
    }
}
