/*
 * Puts a hot-names row at flat position 0 above the rows of AddressListAdapter and shifts every
 * other position by one before delegating. Section, offset and name lookups account for that extra
 * row, and getItemCount reports one more. getItemViewType tells the two layouts apart. The hot row
 * fills a ConstraintLayout with one TextView per hot name, arranged by a Flow helper, and sends
 * taps to viewModel.selectHotArea.
 */
package address.tabs;

import com.torviria.widget.address.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.beldedex.ClickSelectorDrawable;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.address.dialog.model.AddressViewModel;

import addresscolor.AddressColorConfig;

// The first row shows the hot names; all other rows are shifted down by one.
final class HotAddressAdapter extends AddressListAdapter {
    public HotAddressAdapter(
            Context context,
            int listType,
            AddressViewModel viewModel,
            AddressColorConfig styleProvider) {
        super(context, listType, viewModel, styleProvider);
    }

    /**
     * Row 0 counts as section 0; position 4 becomes parent position 3.
     */
    @Override
    public int getSectionIndex(int position) {
        if (position == 0) {
            return 0;
        }

        return super.getSectionIndex(position - 1);
    }

    /**
     * Section 0 starts at row 0, which is the hot row, and later sections start one row further
     * down. With sizes [3, 2], section 1 gives 3 + 1 = 4, since rows 1 to 3 hold section 0.
     */
    @Override
    public int getSectionOffset(int section) {
        int offset = super.getSectionOffset(section);
        if (section == 0) {
            return 0;

        }
        return offset + 1;
    }

    /**
     * A parent result of 0 (the first item, an empty name or no data) stays 0 and so points at the
     * hot row. Any other result, such as 5, becomes 6.
     */
    @Override
    public int getPositionForName(String name) {
        int position = super.getPositionForName(name);
        if (position == 0) {
            return 0;
        }
        return position + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull AddressItemHolder holder, int position) {
        AddressViewModel viewModel = super.viewModel;
        // Nothing is bound, normal rows included, while viewModel.getItemIndex().getTags() is null.
        if (viewModel.getItemIndex().getTags() == null) {
            return;
        }

        if (getItemViewType(position) == AddressViewModel.ViewType.HOT.value()) {
            View itemView = holder.itemView;
            // The hot row gets zero top padding, unlike normal rows.
            itemView.setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.vigour_address_content_left_right_phone),
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen.vigour_address_tab_padding_bottom) + context.getResources().getDimensionPixelSize(R.dimen.vigour_address_content_left_right_phone),
                    context.getResources().getDimensionPixelSize(R.dimen.vigour_address_item_top_bottom_padding));

            int count = viewModel.getHotCount();
            ConstraintLayout container = holder.itemView.findViewById(R.id.hot_container);
            Flow flow = holder.itemView.findViewById(R.id.hot_flow);
            // The hot row is rebuilt only when the referenced id count differs from viewModel.getHotCount().
            if (flow.getReferencedIds().length == count) {
                return;
            }

            // Old views are removed by the ids the Flow references before the Flow is emptied, so
            // a rebuild does not stack duplicates.
            for (int i = 0; i < flow.getReferencedIds().length; i++) {
                View view = container.findViewById(flow.getReferencedIds()[i]);
                if (view != null) {
                    container.removeView(view);
                }
            }

            flow.setReferencedIds(new int[0]);
            int height = context.getResources().getDimensionPixelSize(R.dimen.vigour_address_hot_item_height);
            int[] ids = new int[count];
            // Requires viewModel.getItemIndex().getTags() to hold at least count names.
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(context);
                textView.setBackground(new ClickSelectorDrawable(textView.getContext(), ResourcesCompat.getColor(textView.getResources(),R.color.vigour_address_item_click_color,null)));
                VReflectionUtils.setNightMode(textView,0);
                String name = viewModel.getItemIndex().getTags()[i];
                textView.setHeight(height);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setText(name);
                // Empty names still take a slot in the Flow but get no weight, color or click
                // handler.
                if (!TextUtils.isEmpty(name)) {
                    VTextWeightUtils.setTextWeight60(textView);
                    textView.setTextColor(styleProvider.getTextColor(context));
                    textView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    viewModel.selectHotArea(name);
                                }
                            });
                }
                // Generated ids are unique, so each new view can be listed among the Flow's
                // referenced ids.
                textView.setId(View.generateViewId());
                ids[i] = textView.getId();
                container.addView(textView);
                flow.setReferencedIds(ids);
            }

        } else {
            // Normal rows go to the parent one position up, skipping the hot row.
            super.onBindViewHolder(holder, position - 1);
        }
    }

    @NonNull
    @Override
    public AddressItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only row 0 gets the hot layout, whose heading is colored like the section indexes.
        if (viewType == AddressViewModel.ViewType.HOT.value()) {
            View itemView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.vigour_address_dialog_hot, parent, false);
            TextView hotText = itemView.findViewById(R.id.hot_text);
            hotText.setTextColor(styleProvider.getIndexColor(context));
            VReflectionUtils.setNightMode(hotText,0);
            return new AddressItemHolder(itemView);
        }

        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.vigour_address_dialog_item, parent, false);
        return new AddressItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The hot row is always counted, so the list has one row even with no data.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? AddressViewModel.ViewType.HOT : AddressViewModel.ViewType.NORMAL).value();
    }
}
