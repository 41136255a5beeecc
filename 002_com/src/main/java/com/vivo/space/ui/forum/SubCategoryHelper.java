/*
 * Holds one category's sub-categories and shows their names in a single-choice ListView. setData
 * replaces the list and picks the current index, refresh pushes the names and the checked row to
 * the adapter, and a tap moves the index and tells the listener. Rows keep the list's order, so a
 * row position is also an index into it.
 */
package com.vivo.space.ui.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vivo.space.jsonparser.data.BoardCategory;
import com.vivo.space.jsonparser.data.BoardInfoItem;

import java.util.ArrayList;

/**
 * The right list of the category panel: the sub-categories of the category chosen on the left
 * (see CategoryHelper). Tapping one picks it and tells the listener.
 */
public final class SubCategoryHelper implements AdapterView.OnItemClickListener {
    private final ArrayAdapter<String> adapter;
    private final ArrayList<BoardInfoItem> subCategories = new ArrayList<>();
    private SubCategorySelectListener listener;
    private ListView listView;
    /**
     * Index of the picked sub-category, -1 for none; the getters and the checked row both read it.
     */
    private int current = -1;

    public SubCategoryHelper(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, new ArrayList<String>());
    }

    public final void setListener(SubCategorySelectListener listener) {
        this.listener = listener;
    }

    public final void setListView(ListView listView) {
        // The same list is not set up twice, so its adapter and listener stay as they are.
        if (listView == null || this.listView == listView) {
            return;
        }
        this.listView = listView;
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /** The sub-categories of category; the one of subCategoryId is current, none when it is null or unknown. */
    public final void setData(BoardCategory category, String subCategoryId) {
        subCategories.clear();
        // Only stored here, so nothing shows until refresh. A matching fid sets current to that
        // item's index, e.g. 2 for the third, and with duplicate ids the last match wins.
        current = -1;
        if (category != null && category.getForumList() != null) {
            for (Object item : category.getForumList()) {
                BoardInfoItem sub = (BoardInfoItem) item;
                if (!TextUtils.isEmpty(subCategoryId) && subCategoryId.equals(sub.getFid())) {
                    current = subCategories.size();
                }
                subCategories.add(sub);
            }
        }
    }

    /** Shows the sub-categories set last. */
    public final void refresh() {
        adapter.clear();
        for (BoardInfoItem sub : subCategories) {
            adapter.add(sub.getForumName());
        }
        adapter.notifyDataSetChanged();
        if (listView != null) {
            listView.clearChoices();
            if (current >= 0) {
                listView.setItemChecked(current, true);
            }
        }
    }

    public final String getSubCategoryId() {
        // An empty string stands for no pick; the bounds check also covers an index left over from
        // an earlier list.
        return current >= 0 && current < subCategories.size() ? subCategories.get(current).getFid() : "";
    }

    public final String getSubCategoryName() {
        return current >= 0 && current < subCategories.size() ? subCategories.get(current).getForumName() : "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        current = position;
        if (listener != null) {
            listener.onSelectSubCategory();
        }
    }
}
