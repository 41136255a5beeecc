/*
 * An adapter that holds a list of BaseItem records and turns each one into a row view for an
 * Android list. Callers set a view-type range and an optional listener, then supply data through
 * updateItems, which appends to or replaces the list and tells the list to redraw. When no
 * recycled view is given, getView inflates a layout chosen by the item's raw type, then binds the
 * item through the ItemView2 interface, so each layout's root view must implement it.
 * getItemViewType and getViewTypeCount report types shifted by the offset, so the range set in
 * setTypeRange must cover every type in the list.
 */
package app.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;

import java.util.ArrayList;
import java.util.List;

import adapter.SimpleAdapter;

public final class ItemAdapter extends SimpleAdapter {
    /**
     * Backing list read by getCount, getItem, getItemViewType and getView; positions index
     * straight into it, so an out-of-range position throws IndexOutOfBoundsException.
     */
    protected ArrayList<BaseItem> items = new ArrayList<>();
    /**
     * Passed unchanged as the enabled argument to every bind call in getView.
     */
    protected boolean enabled = true;
    protected LayoutInflater inflater = null;
    /**
     * May be null; getView reads it on every call, so a change takes effect the next time a row is
     * bound.
     */
    protected ItemActionListener listener;
    /**
     * Number of view types the list is told about; a ListView expects every reported type to fall
     * in 0 to this count minus one.
     */
    private int viewTypeCount = 1;
    /**
     * Subtracted from each item's raw type; with the defaults of 1 and 0, only a raw type of 0
     * falls in range.
     */
    private int viewTypeOffset = 0;

    public ItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Example: setTypeRange(29, 1000) makes raw types 1000 to 1028 report as 0 to 28. A ListView
     * reads the type count when the adapter is set, so this should be called before that.
     */
    public final void setTypeRange(int count, int offset) {
        this.viewTypeCount = count;
        this.viewTypeOffset = offset;
    }

    public final void setListener(ItemActionListener itemActionListener) {
        this.listener = itemActionListener;
    }

    /**
     * A null or empty list only logs and returns, so even with clear true the old items stay.
     */
    public final void updateItems(Boolean clear, List<? extends BaseItem> list) {
        if (list == null || list.isEmpty()) {
            LogUtils.error("ItemAdapter", "mDataSource is null");
            return;
        }
        // clear is unboxed here, so a null Boolean throws NullPointerException.
        if (clear.booleanValue()) {
            this.items.clear();
        }
        this.items.addAll(list);
        LogUtils.error("ItemAdapter", String.valueOf(this.items.size()));
        // The list redraws and calls getView again for the rows it shows.
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is just the index, so it names a different item after items are cleared or
        // replaced.
        return position;
    }

    @Override // adapter.SimpleAdapter
    public final int getItemViewType(int position) {
        // Example: raw type 1005 with offset 1000 reports 5.
        return this.items.get(position).getItemViewType() - this.viewTypeOffset;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View inflate;
        BaseItem baseItem = this.items.get(position);
        // A ListView only hands back a view that was made for the same reported type, so only a
        // fresh view needs inflating. The layout is chosen by the raw type, not the shifted one.
        if (view == null) {
            int itemViewType = baseItem.getItemViewType();
            LayoutInflater layoutInflater = this.inflater;
            // Raw types of 1000 and up use the first switch and lower ones the second; several
            // types share one layout.
            if (itemViewType >= 1000) {
                int viewType = baseItem.getItemViewType();
                switch (viewType) {
                    case 1000:
                    case 1001:
                    case 1002:
                    case 1003:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_send_info, viewGroup, false);
                        break;
                    case 1004:
                    case 1017:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_get_normal, viewGroup, false);
                        break;
                    case 1005:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_get_updown, viewGroup, false);
                        break;
                    case 1006:
                    case 1016:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_evaluation, viewGroup, false);
                        break;
                    case 1007:
                    case 1008:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_func_view, viewGroup, false);
                        break;
                    case 1009:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_logistics_view, viewGroup, false);
                        break;
                    case 1010:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_quickquestion, viewGroup, false);
                        break;
                    case 1011:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_picture, viewGroup, false);
                        break;
                    case 1012:
                    case 1013:
                    case 1018:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_tip_view, viewGroup, false);
                        break;
                    case 1014:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_commodity_view, viewGroup, false);
                        break;
                    case 1015:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_waiting_rank, viewGroup, false);
                        break;
                    case 1019:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_image_and_text, viewGroup, false);
                        break;
                    case 1020:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_category_questionlist, viewGroup, false);
                        break;
                    case 1021:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_people_guide, viewGroup, false);
                        break;
                    case 1022:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_waiting, viewGroup, false);
                        break;
                    case 1023:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_people_remind, viewGroup, false);
                        break;
                    case 1024:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_multimedia, viewGroup, false);
                        break;
                    case 1025:
                        inflate = layoutInflater.inflate(R.layout.space_service_resolve, viewGroup, false);
                        break;
                    case 1026:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_notify, viewGroup, false);
                        break;
                    case 1027:
                        inflate = layoutInflater.inflate(R.layout.space_service_locate_app, viewGroup, false);
                        break;
                    case 1028:
                        inflate = layoutInflater.inflate(R.layout.space_service_custom_service_people_connect_check_error, viewGroup, false);
                        break;
                    // Any type missing from the two switches throws here, so every item type must
                    // have a case.
                    default:
                        throw new RuntimeException("can't find this item type: " + viewType);
                }
            } else {
                int viewType = baseItem.getItemViewType();
                switch (viewType) {
                    case 150:
                        inflate = layoutInflater.inflate(R.layout.space_service_faq_question_item_view, viewGroup, false);
                        break;
                    case 300:
                        inflate = layoutInflater.inflate(R.layout.space_service_question_detail_view, viewGroup, false);
                        ((ItemView2) inflate).bind(baseItem, position, true);
                        break;
                    case 301:
                        inflate = layoutInflater.inflate(R.layout.space_service_question_evaluate_view, viewGroup, false);
                        break;
                    case 302:
                    case 303:
                        inflate = layoutInflater.inflate(R.layout.space_service_question_related_view, viewGroup, false);
                        break;
                    case 304:
                        inflate = layoutInflater.inflate(R.layout.space_service_question_feedback_view, viewGroup, false);
                        break;
                    default:
                        throw new RuntimeException("can't find this item type: " + viewType);
                }
            }
            // The new view takes the place of the missing recycled one, so the bind below acts on
            // it.
            view = inflate;
        }
        // Every row, new or recycled, is bound here. The casts below need the layout root to
        // implement ItemView2, or they throw ClassCastException.
        ItemActionListener itemActionListener = this.listener;
        boolean isEnabled = this.enabled;
        // When a listener is set, rows get it through bindWithListener. Otherwise, because
        // TextUtils.isEmpty(null) returns true, they are bound through bind.
        if (itemActionListener != null) {
            ((ItemView2) view).bindWithListener(baseItem, position, isEnabled, itemActionListener);
        } else {
            if (!TextUtils.isEmpty(null)) {
                ((ItemView2) view).bindWithText(baseItem, position, isEnabled, null);
            } else {
                ((ItemView2) view).bind(baseItem, position, isEnabled);
            }
        }
        return view;
    }

    @Override // adapter.SimpleAdapter
    public final int getViewTypeCount() {
        // Value set by setTypeRange, or 1 by default; the list uses it to sort recycled views by
        // type.
        return this.viewTypeCount;
    }
}
