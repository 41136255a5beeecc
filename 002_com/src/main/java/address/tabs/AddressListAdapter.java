/*
 * Shows a map of section keys to item lists as one flat RecyclerView list. Rows are numbered
 * through the sections in the map's index order, so flat position p is the p-th item counted
 * across sections. Counting, section lookups and binding all walk the map in that same order.
 * setData installs the map and the selected name. Binding colors the row whose name matches that
 * name and passes row clicks to viewModel.selectItem along with listType.
 */
package address.tabs;

import com.torviria.widget.address.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.beldedex.ClickSelectorDrawable;
import app.index.IndexItem;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.address.dialog.model.AddressViewModel;

import java.util.List;

import addresscolor.AddressColorConfig;

class AddressListAdapter
        extends RecyclerView.Adapter<AddressListAdapter.AddressItemHolder>
        implements SectionedData {
    final int listType;
    final AddressViewModel viewModel;
    protected Context context;
    /**
     * Never null, because setData turns a null or empty name into the empty string, so equals can
     * be called on it directly.
     */
    @NonNull protected String selectedName = "";
    @NonNull final AddressColorConfig styleProvider;
    private ArrayMap<String, List<IndexItem>> data;


    AddressListAdapter(
            Context context,
            int listType,
            AddressViewModel viewModel,
            @NonNull AddressColorConfig styleProvider) {
        this.listType = listType;
        this.viewModel = viewModel;
        this.context = context;
        this.styleProvider = styleProvider;
    }

    /**
     * Walks the sections with a 1-based counter, subtracting each section's size until the counter
     * fits. With sizes [3, 2], position 3 gives pos 4; 4 - 3 = 1 then fits in the second list,
     * which returns its item 0. Empty sections are skipped, and a position past the last item
     * returns null.
     */
    private IndexItem getItemAt(int position) {
        if (data == null) {
            return null;
        }

        int pos = position + 1;
        for (List<IndexItem> items : data.values()) {
            if (pos - items.size() > 0) {
                pos -= items.size();
            } else {
                return items.get(pos - 1);
            }
        }

        return null;
    }

    /**
     * Returns 0 for a negative position and -1 when the row has no item or an empty index.
     * Otherwise it returns the map index of the key equal to the item's index text, which is
     * negative when no such key exists.
     */
    @Override
    public int getSectionIndex(int position) {
        if (position < 0) {
            return 0;
        }

        IndexItem item = getItemAt(position);
        if (item == null || TextUtils.isEmpty(item.getIndex())) {
            return -1;
        }

        return data.indexOfKey(item.getIndex());
    }

    /**
     * Counts the items in all sections before the given one; for example, sizes [3, 2, 4] and
     * section 2 give 5. Requires data to be set and section to be at most the section count.
     */
    @Override
    public int getSectionOffset(int section) {
        int offset = 0;
        for (int i = 0; i < section; i++) {
            List<IndexItem> items = data.get(data.keyAt(i));
            offset += items == null ? 0 : items.size();
        }
        return offset;
    }

    /**
     * Returns the flat position of the first item with this name. When none matches it returns the
     * total item count, and it returns 0 when data is null or the name is empty.
     */
    @Override
    public int getPositionForName(String name) {
        int pos = 0;
        if (data != null && !TextUtils.isEmpty(name)) {
            for (List<IndexItem> items : data.values()) {
                for (IndexItem item : items) {
                    if (name.equals(item.getName())) {
                        return pos;
                    }

                    pos++;
                }
            }
        }
        return pos;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressItemHolder holder, int position) {
        if (data == null) {
            return;
        }

        final IndexItem item = getItemAt(position);
        if (item == null) {
            return;
        }

        View itemView = holder.itemView;
        itemView.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.vigour_address_content_left_right_phone),
            context.getResources().getDimensionPixelSize(R.dimen.vigour_address_item_top_bottom_padding),
            context.getResources().getDimensionPixelSize(R.dimen.vigour_address_tab_padding_bottom) + context.getResources().getDimensionPixelSize(R.dimen.vigour_address_content_left_right_phone),
            context.getResources().getDimensionPixelSize(R.dimen.vigour_address_item_top_bottom_padding));
        String name = item.getName();
        TextView nameView = holder.nameView;
        nameView.setText(name);
        // Holders are reused, so each bind sets the color again; a row that lost the selection
        // gets the normal color back.
        nameView.setTextColor(
                selectedName.equals(name)
                        ? styleProvider.getSelectedTextColor()
                        : styleProvider.getTextColor(context));
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.selectItem(listType, item);
                    }
                });

        // Both branches set visibility because holders are reused. INVISIBLE keeps the index
        // view's space in the layout.
        if (!item.isEnabled()) {
            TextView indexView = holder.indexView;
            indexView.setVisibility(View.INVISIBLE);
        } else {
            TextView indexView = holder.indexView;
            indexView.setVisibility(View.VISIBLE);
            indexView.setText(item.getIndex());
            indexView.setTextColor(styleProvider.getIndexColor(context));
        }
    }

    @NonNull
    @Override
    public AddressItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressItemHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vigour_address_dialog_item, parent, false));
    }

    @Override
    public final ArrayMap<String, List<IndexItem>> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }

        int count = 0;
        for (List<IndexItem> item : data.values()) {
            count += item.size();
        }

        return count;
    }


    /**
     * With refresh false, only the selected name can change, and an unchanged name returns without
     * a redraw. With refresh true, the map is replaced even when the name is the same. Any call
     * that gets past the check redraws every row.
     */
    public final void setData(ArrayMap<String, List<IndexItem>> data, String selectedName, boolean refresh) {
        selectedName = TextUtils.isEmpty(selectedName) ? "" : selectedName;
        if (!refresh && this.selectedName.equals(selectedName)) {
            return;
        }

        if (refresh) {
            this.data = data;
        }
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    static final class AddressItemHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView nameView;

        public AddressItemHolder(@NonNull View itemView) {
            super(itemView);
            VReflectionUtils.setNightMode(itemView,0);
            itemView.setBackground(new ClickSelectorDrawable(itemView.getContext(), ResourcesCompat.getColor(itemView.getResources(),R.color.vigour_address_item_click_color,null)));
            indexView = itemView.findViewById(R.id.tv_index);
            nameView = itemView.findViewById(R.id.tv_bottom_name);
            // Each lookup is null-checked before styling, since this holder is also created for
            // the hot-row layout.
            if (indexView != null) {
                VReflectionUtils.setNightMode(indexView, 0);
            }
            if (nameView != null) {
                VTextWeightUtils.setTextWeight60(nameView);
                VReflectionUtils.setNightMode(nameView, 0);
            }
        }
    }
}
