/*
 * Lays out a titled grid of service entries inside a card. A GridLayoutManager whose span count
 * follows the window width (4, 6 or 9 columns) arranges the items, and a nested ItemDecoration
 * spreads the leftover screen width evenly between columns. onBindData rebuilds the layout manager
 * and the decoration every time and sets the title, card background and text color from night
 * mode. It then hands the item list to one adapter that is created on the first bind and refreshed
 * afterwards. The creator inflates the grid layout for ServiceGridData payloads.
 */
package com.vivo.space.service.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import java.util.List;

import servicebean.ServiceItemData;

import servicefloor.ServiceGridData;

public class ServiceCenterGridViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Sets horizontal offsets only, for an evenly spaced grid; top and bottom are never set. The
     * column comes from the adapter position modulo the span count, so each item is assumed to
     * take one span.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int i, int i2) {
            this.spanCount = i;
            this.spacing = i2;
            // This is always false here, so only the non-edge branch of getItemOffsets runs.
            this.includeEdge = false;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int column = recyclerView.getChildAdapterPosition(view) % this.spanCount;
            if (this.includeEdge) {
                int i = this.spacing;
                int i2 = this.spanCount;
                rect.left = i - ((column * i) / i2);
                rect.right = ((column + 1) * i) / i2;
                return;
            }
            // Splits one spacing per gap between neighbours, with no outer margin: for spacing 30
            // and 4 columns, columns 0..3 get left 0, 7, 15, 22 and right 23, 15, 8, 0. Each gap
            // then sums to 30 and the outer edges get 0.
            int i3 = this.spacing;
            int i4 = this.spanCount;
            rect.left = (i3 * column) / i4;
            rect.right = i3 - (((column + 1) * i3) / i4);
        }
    }

    private RecyclerViewQuickAdapter<ServiceItemData> adapter;
    private LinearLayout layout;
    private GridSpacingItemDecoration spacingDecoration;
    private SpaceRecyclerView service_floor_content;
    private TextView title;
    com.vivo.space.service.utils.ServiceStartHelper helper;

    public static final class GridViewHolderCreator implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @Override
        @NonNull
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.vivo.space.service.R.layout.space_service_center_grid_layout, viewGroup, false);
            return new ServiceCenterGridViewHolder(inflate);
        }

        @Override
        public final Class getPayloadClass() {
            return ServiceGridData.class;
        }
    }

    public ServiceCenterGridViewHolder(View view) {
        super(view);
        this.layout = (LinearLayout) view.findViewById(com.vivo.space.service.R.id.service_center_grid_layout);
        this.title = (TextView) view.findViewById(com.vivo.space.service.R.id.service_floor_title);
        this.service_floor_content = (SpaceRecyclerView) view.findViewById(com.vivo.space.service.R.id.service_floor_content);
        // getSpanCount casts the context to Activity, so this holder's context must be an Activity
        // or construction throws ClassCastException.
        this.service_floor_content.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        this.helper = new com.vivo.space.service.utils.ServiceStartHelper(context);
    }

    @Override
    public final void onBindData(int i, Object obj) {
        if (obj instanceof ServiceGridData) {
            // A fresh manager on each bind lets the column count follow a window width that has
            // changed since the holder was built.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getSpanCount());
            this.service_floor_content.setLayoutManager(gridLayoutManager);
            ServiceGridData serviceGridData = (ServiceGridData) obj;
            String floorTitle = serviceGridData.getTitle();
            this.title.setText(floorTitle);
            List<ServiceItemData> itemList = serviceGridData.getItemList();
            this.layout.setBackground(ContextCompat.getDrawable(getContext(), NightModeUtils.isNightMode(getContext()) ? com.vivo.space.service.R.drawable.space_service_my_page_item_card_bg_dark : com.vivo.space.service.R.drawable.space_service_my_page_item_card_bg));
            Context context = this.context;
            this.title.setTextColor(context.getResources().getColor(NightModeUtils.isNightMode(getContext()) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.black));
            GridSpacingItemDecoration gridSpacingItemDecoration = this.spacingDecoration;
            // The previous decoration must be removed first; otherwise each bind would add another
            // one and the offsets would pile up.
            if (gridSpacingItemDecoration != null) {
                this.service_floor_content.removeItemDecoration(gridSpacingItemDecoration);
            }
            int screenWidth = DeviceUtils.getScreenWidth(context);
            int edgePadding = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp26);
            int itemWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60);
            int spanCount = getSpanCount();
            // This is the leftover width after two edge paddings and all item widths, divided by
            // the gaps between columns (at least 1): a 1080 px screen with 78 px padding, 180 px
            // items and 4 columns gives (1080 - 156 - 720) / 3 = 68 px.
            int spacing = (screenWidth - edgePadding * 2 - itemWidth * spanCount) / (spanCount > 1 ? spanCount - 1 : 1);
            this.spacingDecoration = new GridSpacingItemDecoration(spanCount, spacing);
            this.service_floor_content.addItemDecoration(this.spacingDecoration);
            // A null list leaves the adapter and its previous data as they were.
            if (itemList != null) {
                RecyclerViewQuickAdapter<ServiceItemData> recyclerViewQuickAdapter = this.adapter;
                if (recyclerViewQuickAdapter == null) {
                    this.adapter = new ServiceCenterGridAdapter(this, itemList);
                    this.service_floor_content.setAdapter(this.adapter);
                } else {
                    recyclerViewQuickAdapter.setDataList(itemList);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A window width above 2488 px gives 9 columns and above 1584 px gives 6; anything else,
     * including 1584 itself, gives 4.
     */
    private int getSpanCount() {
        int width = DeviceUtils.getWindowWidth((Activity) getContext());
        if (width > 2488) {
            return 9;
        }
        return width > 1584 ? 6 : 4;
    }
}
