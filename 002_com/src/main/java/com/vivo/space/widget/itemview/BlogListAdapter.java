package com.vivo.space.widget.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the parsed lists (blogs, friends, message board, comments, boards, forum
 * topics, questions). Each row is the ItemView its Item's view type names; a screen sets the
 * block of types its list holds (count and base value, see Item) and the listener its rows call.
 */
public class BlogListAdapter extends BaseAdapter {
    private static final String TAG = "BlogListAdapter";

    private final LayoutInflater inflater;
    private final ArrayList<Item> items = new ArrayList<>();
    private int viewTypeCount = 1;
    private int baseViewType = 0;
    private ItemCallback callback;
    private int selectedPosition = AdapterView.INVALID_POSITION;

    public BlogListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The block of item types this list holds: base value and how many types follow it. Raw item
     * types are shifted by the base, so that ListView recycles rows per type.
     */
    public final void setViewTypes(int count, int baseType) {
        viewTypeCount = count;
        baseViewType = baseType;
    }

    /** The listener handed to each row on bind; rows cast it to the listener type they call. */
    public final void setItemCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /** Marks the row that a long press chose (the row to delete); it shows as selected. */
    public final void setDelItemSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Shows the list: replace drops the rows shown before, else the list is added at the end. */
    public final void setData(boolean replace, List<? extends Item> list) {
        if (replace) {
            items.clear();
            selectedPosition = AdapterView.INVALID_POSITION;
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds a further page at the end. */
    public final void addData(List<? extends Item> list) {
        setData(false, list);
    }

    public final void clear() {
        items.clear();
        selectedPosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    /** The rows' items, in place: a screen may change them and then notifyDataSetChanged. */
    public final ArrayList<Item> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getItemViewType() - baseViewType;
        // A type outside the screen's block is not recycled.
        if (type < 0 || type >= viewTypeCount) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(getLayoutId(item.getItemViewType()), parent, false);
        }
        ItemView itemView = (ItemView) view;
        if (callback instanceof ItemViewListener) {
            itemView.bindItem(item, position, position == getCount() - 1, (ItemViewListener) callback);
        } else {
            itemView.bindItem(item, position, position == getCount() - 1, callback);
        }
        view.setSelected(position == selectedPosition);
        return view;
    }

    private static int getLayoutId(int viewType) {
        switch (viewType) {
            case Item.BLOG_LIST_ITEM_TYPE:
                return R.layout.space_ui_blog_list_item;
            case Item.AT_FRIEND_LIST_ITEM_TYPE:
                return R.layout.space_ui_at_friend_list_item;
            case Item.MSG_BOARD_LIST_ITEM_TYPE:
                return R.layout.space_ui_msg_board_list_item;
            case Item.BLOG_DETAIL_ITEM_TYPE:
                return R.layout.space_ui_blog_detail_list_item;
            case Item.ADD_USER_LIST_ITEM_TYPE:
                return R.layout.space_ui_add_user_list_item;
            case Item.BOARD_COLLECTION_LIST_ITEM_TYPE:
                return R.layout.space_ui_board_collection_list_item;
            case Item.FORUM_NO_PIC_TYPE:
                return R.layout.space_ui_forum_topic_nopic_item;
            case Item.FORUM_ONE_PIC_TYPE:
                return R.layout.space_ui_forum_topic_onepic_item;
            case Item.FORUM_THREE_PICS_TYPE:
                return R.layout.space_ui_forum_topic_threepic_item;
            case Item.QUESTION_ITEM_TYPE:
                return R.layout.space_ui_question_list_item;
            case Item.QUESTION_DETAIL_CONTENT_TYPE:
                return R.layout.space_ui_question_detail_content_item;
            case Item.QUESTION_DETAIL_EVALUATE_TYPE:
                return R.layout.space_ui_question_detail_evaluate_item;
            case Item.QUESTION_DETAIL_TITLE_TEXT_TYPE:
            case Item.QUESTION_DETAIL_RELATED_TEXT_TYPE:
                return R.layout.space_ui_question_detail_related_item;
            case Item.QUESTION_DETAIL_FEEDBACK_TYPE:
                return R.layout.space_ui_question_detail_feedback_item;
            default:
                LogUtils.error(TAG, "can't find this item type: " + viewType);
                throw new IllegalArgumentException("can't find this item type: " + viewType);
        }
    }
}
