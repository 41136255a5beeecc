/*
 * Shows a forum board result as a single-column list that holds at most the first board item, with
 * a divider above every row except the first. Each bind either builds a new
 * RecyclerViewQuickAdapter for a new BoardData or refreshes the current one. Each item bind loads
 * the board icon, sets the title, and attaches click listeners to both the row and the holder's
 * separate icon view.
 */
package com.vivo.space.ui.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.common.ImageUrlHelper;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.SearchBoardItem;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.DataReportHelper;
import com.vivo.space.ui.search.SearchHintManager;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.HashMap;
import java.util.List;

public class SearchBoardViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Pairs the forum board layout with BoardData, which is the type onBindData casts its data to.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            SearchBoardViewHolder.class,
            R.layout.space_search_item_forum_board, SearchBoardViewHolder.BoardData.class);
    RecyclerView recyclerView;
    RecyclerViewQuickAdapter adapter;
    private ImageView iconView;
    private View divider;
    /**
     * Last bound data. It is compared by reference to decide between rebuilding the adapter and
     * only refreshing it.
     */
    private BoardData boundData;

    public SearchBoardViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.board_recycler);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        // A grid with one span lays the items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        divider = (View) itemView.findViewById(R.id.divider);
    }

    @Override
    public void onBindData(Object data, final int position) {
        // The divider is hidden only for the row at position 0.
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        // The adapter and its list are rebuilt when a different BoardData is bound. Binding the
        // same data again only refreshes that list.
        if (adapter == null || boundData != data) {
            boundData = (BoardData) data;
            List<SearchBoardItem> values = ((BoardData) data).items;
            List<SearchBoardItem> items = values;
            // Lists longer than one are cut to their first item with subList. An empty list passes
            // through and gives an empty adapter.
            if (values.size() > 1) {
                items = values.subList(0, 1);
            }
            adapter = new RecyclerViewQuickAdapter(items) {
                @Override
                public void onBindItem(VH holder, Object data, int position) {
                    SearchBoardItem item = (SearchBoardItem) data;
                    ImageView imageView = holder.itemView.findViewById(R.id.item_icon);
                    ImageLoader.getInstance()
                            .loadImage(SearchBoardViewHolder.this.context,
                                    ImageUrlHelper.resolveImageUrl(SearchBoardViewHolder.this.context,
                                            item.getForumIcon(), this), imageView,
                                    MainGlideOption.OPTION.MAIN_OPTIONS_DEFAULT_NO_BOY);
                    TextView textView = holder.itemView.findViewById(R.id.item_title);
                    textView.setText(item.getForumName());
                    holder.itemView.setOnClickListener(new BoardItemClickListener(this, item));
                    // The holder's own icon is wired again on each item bind, so with the single
                    // item it is tied to the same board item as the row.
                    iconView.setOnClickListener(new BoardIconClickListener(this, item));
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.space_search_item_forum_board_child;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the exposure event for one board. The keyword comes from the item's cookies, both
     * result_id and statModuleId carry the fid, and position is always 0.
     */
    static void reportItemExposure(SearchBoardViewHolder viewholder, SearchBoardItem item) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("keyword", String.valueOf(item.getCookies()));
        map.put("result_id", item.getFid());
        map.put("statModuleId", item.getFid());
        map.put("position", String.valueOf(0));
        map.put("result_type", String.valueOf(item.getType()));
        map.put("tab_name", SearchHintManager.getInstance().getTabName());
        map.put("source", SearchHintManager.getInstance().getSource());
        DataReportHelper.reportSingleEvent(
                "032|001|01|077", 1, map);
    }

    /**
     * Wraps a board list so that it can be registered as this row's data type. The list is stored
     * as given.
     */
    public static class BoardData {
        List<SearchBoardItem> items;

        public BoardData(List<SearchBoardItem> items) {
            this.items = items;
        }

        public List<SearchBoardItem> getItems() {
            return items;
        }
    }
}
