/*
 * Builds the rows of a customer-service chat on top of BlogListAdapter: the base keeps the item
 * list, the view-type block and recycling, while this class adds single-item, top-of-list and
 * by-type edits and inflates each row from its own type-to-layout table. Edits work on getData(),
 * the base's live list, and then notify the list once.
 */
package com.vivo.space.widget.customservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.widget.itemview.BlogListAdapter;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the older customer-service chat: a BlogListAdapter whose block of types is the
 * service types (Item.BASE_TYPE_CUSTOM_SERVICE, Item.CUSTOM_SERVICE_TYPE_COUNT of them), each
 * row the layout its view type names.
 */
public class CtsMessageAdapter extends BlogListAdapter {
    private static final String TAG = "CtsMessageAdapter";

    private final LayoutInflater inflater;

    public CtsMessageAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /** The block of service view types the list holds: how many, from which base value. */
    public final void setItemLimit(int count, int baseType) {
        // The base maps each item's raw type to type minus baseType for recycling; a type outside
        // count rows is not recycled.
        setViewTypes(count, baseType);
    }

    /** Adds the rows at the end of the chat. */
    public final void addItems(List<? extends Item> list) {
        addData(list);
    }

    public final void addItem(Item item) {
        // Wraps the item in a one-element list so it takes the same append path, and the same
        // single notify, as addItems.
        ArrayList<Item> list = new ArrayList<Item>();
        list.add(item);
        addData(list);
    }

    /** Puts earlier rows (older history) above the ones shown. */
    public final void insertItemsAtTop(List<? extends Item> list) {
        // Null or empty input returns before any notify, so the list is not redrawn for nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Writes straight into the base's live list at index 0, so the given rows keep their order
        // above the old first row; the base's setData only appends.
        getData().addAll(0, list);
        notifyDataSetChanged();
    }

    /** Drops every row of the given view type, e.g. the waiting row once an agent answered. */
    public final void removeItemsByType(int viewType) {
        boolean removed = false;
        // Walks from the end so a removal never shifts an index still to be visited: types [A, W,
        // B, W] with W removed checks 3, 2, 1, 0 and leaves [A, B]. Compares the raw type, not the
        // base-shifted one.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getItemViewType() == viewType) {
                getData().remove(i);
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = (Item) getItem(position);
        View view = convertView;
        // Only a null convertView inflates, from the raw type's layout. Every row is then bound
        // with its item, its position and whether it is the last row, but no listener is passed
        // and the base's selected mark is not set.
        if (view == null) {
            view = inflater.inflate(getLayoutId(item.getItemViewType()), parent, false);
        }
        ((ItemView) view).bindItem(item, position, position == getCount() - 1);
        return view;
    }

    /** The row layout of each service view type (1000 to 1022). */
    private static int getLayoutId(int viewType) {
        // Several types share one layout; for example, all four sent types use the send-info row.
        switch (viewType) {
            case Item.SERVICE_SEND_INFO:
            case Item.SERVICE_SEND_ORDER:
            case Item.SERVICE_SEND_COMMODITY:
            case Item.SERVICE_SEND_PICTURE:
                return R.layout.space_service_custom_service_send_info;
            case Item.SERVICE_GET_INFO:
            case Item.SERVICE_PEOPLE_INPUTING:
                return R.layout.space_service_custom_service_get_normal;
            case Item.SERVICE_GET_INFO_UPDOWN:
                return R.layout.space_service_custom_service_get_updown;
            case Item.SERVICE_GET_INFO_EVALUATE:
            case Item.SERVICE_PEOPLE_BEGIN:
                return R.layout.space_service_custom_service_evaluation;
            case Item.SERVICE_GET_FUNC:
            case Item.SERVICE_GET_FUNC_DESC:
                return R.layout.space_service_custom_service_func_view;
            case Item.SERVICE_GET_LOGISTICS:
                return R.layout.space_service_custom_service_logistics_view;
            case Item.SERVICE_GET_FQL_NORMAL:
                return R.layout.space_service_custom_service_quickquestion;
            case Item.SERVICE_GET_PICTURE:
                return R.layout.space_service_custom_service_picture;
            case Item.SERVICE_INFO_TIME:
            case Item.SERVICE_INFO_QUICK_FUNC:
            case Item.SERVICE_PEOPLE_FINISH_TIP:
                return R.layout.space_service_custom_service_tip_view;
            case Item.SERVICE_SELECT_ORDER_LIST:
                return R.layout.space_service_custom_service_commodity_view;
            case Item.SERVICE_PEOPLE_WAITING:
                return R.layout.space_service_custom_service_waiting_rank;
            case Item.SERVICE_GET_IMAGE_AND_TEXT:
                return R.layout.space_service_custom_service_image_and_text;
            case Item.SERVICE_CATEGORY_HOT_LIST:
                return R.layout.space_service_custom_service_category_questionlist;
            case Item.SERVICE_CATEGORY_GUIDE_PEOPLE:
                return R.layout.space_service_custom_service_people_guide;
            case Item.SERVICE_WAIT_TIPS_GUIDE:
                return R.layout.space_service_custom_service_waiting;
            default:
                // A type not listed here is logged and then thrown, so getView fails on such an
                // item.
                LogUtils.error(TAG, "can't find this item type: " + viewType);
                throw new IllegalArgumentException("can't find this item type: " + viewType);
        }
    }
}
