/*
 * Binds a forum topic search result: subject and message with highlighting, author, date, board
 * name, avatar, a section header for the first result, and a divider that turns transparent on the
 * last item. Tapping the author name or avatar opens that author's user page. Tapping the row
 * opens the topic, either in the built-in web view or through the ARouter forum post detail route,
 * and then reports a click event with search context from SearchHintManager. The nested factory
 * inflates the row layout and declares SearchTopicItem as its data class.
 */
package com.vivo.space.ui.search.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.R;
import com.vivo.space.common.PageJumpHelper;
import com.vivo.space.common.TextHelper;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.jump.WebJumpHelper;
import com.vivo.space.jsonparser.data.SearchTopicItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.ui.search.SearchHintManager;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.HashMap;

public class SearchTopicViewHolder extends SmartRecyclerViewBaseViewHolder {
    private View headerDivider;
    private TextView headerTitleView;
    private TextView subjectView;
    private TextView messageView;
    private TextView authorView;
    private ImageView avatarView;
    private TextView dateView;
    private TextView boardNameView;
    private View dividerView;

    /**
     * Inner position that marks the first result, which gets the section header. It is also the
     * position value passed to reportData.
     */
    public static final int DEFAULT_INDEX = 0;

    public SearchTopicViewHolder(View itemView) {
        super(itemView);

        headerTitleView = (TextView) itemView.findViewById(R.id.search_result_title);
        headerDivider = itemView.findViewById(R.id.search_result_divider);
        subjectView = (TextView) itemView.findViewById(R.id.item_topic_subject);
        messageView = (TextView) itemView.findViewById(R.id.item_topic_message);
        authorView = (TextView) itemView.findViewById(R.id.item_topic_author);
        avatarView = (ImageView) itemView.findViewById(R.id.item_topic_avatar);
        dateView = (TextView) itemView.findViewById(R.id.item_topic_date);
        boardNameView = (TextView) itemView.findViewById(R.id.item_topic_board_name);
        dividerView = itemView.findViewById(R.id.search_topic_divider);
    }

    @Override
    public void bind(Object data, int position) {
        // data must be a SearchTopicItem, or this cast throws ClassCastException.
        final SearchTopicItem topic = (SearchTopicItem) data;

        if (topic.getSubject() != null) {
            String subject = topic.getSubject();
            // The subject is parsed as HTML and flattened to plain text, so markup is dropped
            // before highlighting. The keyword to highlight is getCookies cast to String.
            subjectView.setText(TextHelper.highlightKeyword(getContext(), Html.fromHtml(subject).toString(),
                    (String) topic.getCookies()));
        } else {
            // Null text is set explicitly so a recycled row does not show the previous topic's
            // subject. The message below follows the same rule.
            subjectView.setText(null);
        }
        if (topic.getMessage() != null) {
            String message = topic.getMessage();
            // The message goes through the same HTML flattening but is highlighted with an empty
            // keyword.
            messageView.setText(TextHelper.highlightKeyword(getContext(), Html.fromHtml(message).toString(), ""));
        } else {
            messageView.setText(null);
        }

        long definePosition = topic.getInnerPosition();//内部下标
        long page = topic.getPage();//逻辑页码
        // The header and its divider show only for inner position 0 on page 1. Every other row
        // hides both.
        if (DEFAULT_INDEX == definePosition && page == 1) {
            headerTitleView.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
        } else {
            headerTitleView.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
        }

        authorView.setText(topic.getAuthor());
        dateView.setText(topic.getDateline());
        boardNameView.setText(topic.getBoardName());

        // The author name and the avatar each get their own listener, and both open the same
        // author's user page.
        authorView.setOnClickListener(new TopicClickListener(topic.getAuthorid()));
        avatarView.setOnClickListener(new TopicClickListener(topic.getAuthorid()));

        ImageLoader.getInstance().loadImage(context, topic.getAvatar(),
                avatarView, MainGlideOption.OPTION.MAIN_OPTIONS_USER_IMAGE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open mode 2 loads linkUrl in the built-in web view. Any other mode goes to the
                // forum post detail route with tid and openModel as extras.
                if (topic.getOpenMode() == 2) {//跳转内置浏览器
                    WebJumpHelper.openWebView(getContext(),
                            topic.getLinkUrl(), false, false);
                } else {
                    ARouter.getInstance().build("/forum/forumPostDetail")
                            .withString("tid", topic.getTid())
                            .withInt("openModel", topic.getOpenMode())
                            .navigation();
                }
                reportData(topic, DEFAULT_INDEX);
            }
        });

        boolean isLastOne = topic.isLastOfList();
        this.setDivider(isLastOne);
    }

    /**
     * The divider uses the common line color, or transparent for the last item in the list.
     * Nothing changes when the divider view, context or resources are unavailable.
     */
    private void setDivider(boolean isLastOne) {
        Context context = getContext();
        if (dividerView != null && context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int colorId = R.color.common_line_color;
                if (isLastOne) {
                    colorId = R.color.transparent;
                }
                int color = resources.getColor(colorId);
                dividerView.setBackgroundColor(color);
            }
        }
    }

    /**
     * Builds the click event's parameters. String.valueOf turns a null cookies value into the text
     * "null". The topic id is sent twice, as result_id and as tid, and fid is sent as
     * statModuleId. Page, inner position and type are sent as strings, followed by the tab name
     * and source held by SearchHintManager.
     */
    private void reportData(SearchTopicItem model, long position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(model.getCookies()));
        params.put("result_id", model.getTid());

        params.put("tid", model.getTid());
        params.put("statModuleId", model.getFid());
        params.put("page", String.valueOf(model.getPage()));
        params.put("position", String.valueOf(model.getInnerPosition()));
        params.put("result_type", String.valueOf(model.getType()));

        params.put("tab_name", SearchHintManager.getInstance().getTabName());
        params.put("source", SearchHintManager.getInstance().getSource());
        ReportHelper.reportEvent("032|001|01|077", 1, params);
    }

    /**
     * Keeps the author id captured at bind, so each listener opens the page of the topic it was
     * built for.
     */
    private class TopicClickListener implements View.OnClickListener {

        String authorId;

        public TopicClickListener(String authorId) {
            this.authorId = authorId;
        }

        @Override
        public void onClick(View v) {
            PageJumpHelper.openUserPage(getContext(), authorId);
        }
    }

    /**
     * Inflates the topic row layout for each new holder and declares SearchTopicItem as the data
     * class it serves.
     */
    public static class SearchTopicViewHolderFactory implements Factory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_search_result_topic_item,
                    parent, false);
            return new SearchTopicViewHolder(view);
        }

        @Override
        public Class getDataClass() {
            return SearchTopicItem.class;
        }
    }
}
