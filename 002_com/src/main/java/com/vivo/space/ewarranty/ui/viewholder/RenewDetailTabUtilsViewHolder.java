/*
 * Lays out a tab bar above a nested recycler that holds two pages: accident protection at index 0
 * and exchange plan at index 1. Selecting a tab scrolls the recycler to the same index. When the
 * scroll state changes, the tab of the first visible page is selected again. This only works while
 * tab order and adapter item order match. bindData stretches the holder to fill the screen below
 * the bars, then swaps in fresh page data built from TabData.
 */
package com.vivo.space.ewarranty.ui.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.device.DeviceHelper;
import com.vivo.space.core.widget.tablayout.TabLayout;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.ewarranty.data.record.EwarrantyRecord;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.lib.utils.SystemBarUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenewDetailTabUtilsViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {

    /**
     * Pairs this holder with its tab-plus-recycler layout and with TabData as its data class.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory factory = new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
            RenewDetailTabUtilsViewHolder.class, R.layout.space_branotro_tab_recycleview,
            TabData.class);
    private View rootView;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * Reused list that is cleared and refilled on every bind before it is handed to the adapter.
     */
    private List<Object> adapterItems = new ArrayList<Object>();
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    /**
     * A single instance kept for the holder's lifetime. Each bind changes its services and
     * location state in place instead of making a new one.
     */
    private RenewAccidentProtectViewHolder.ProtectData accidentProtectItem
            = new RenewAccidentProtectViewHolder.ProtectData();
    /**
     * The type from the last TabData. It is sent with tab click reports.
     */
    public int type;

    public RenewDetailTabUtilsViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        recyclerView = itemView.findViewById(R.id.recyclerview);
        recyclerView.addOnScrollListener(scrollListener);
        tabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, R.drawable.space_branotro_tab_bottom_renew_indicator);
        // Tab titles come from the array resource, with tab 0 selected first. Their order must
        // match the page order used in bindData.
        tabLayout.setTabs(R.array.space_branotro_my_ew_renew_detail, 0);
        tabLayout.setOnTabSelectedListener(this);
        // Registers the accident-protect item type and the exchange-plan factory with the adapter.
        // These are the kinds of the two data objects that bindData adds.
        List<Object> types = new ArrayList<>();
        types.add(RenewAccidentProtectViewHolder.ITEM_TYPE);
        types.add(RenewExchangePlanViewHolder.factory);
        adapter = new SmartRecyclerViewBaseAdapter(types);
        // context is the base holder's field, set from the item view.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the chosen page's top edge at the top of the recycler, then reports button 5 plus the
     * tab index. Tab 0 reports "5" and tab 1 reports "6".
     */
    @Override
    public void onTabSelected(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {

                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);

            }
        }
        HashMap<String, String> dMap = new HashMap<>();
        dMap.put("type", String.valueOf(type));
        dMap.put("service_id", String.valueOf(20001));
        dMap.put("button", String.valueOf(5 + position));
        ReportHelper.report("024|005|01|077", 2, dMap);
    }

    // keeps the selected tab in step with the first visible page
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checks the holder's own recycler field and tab bar. The recycler parameter shadows
            // the field.
            if (RenewDetailTabUtilsViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            // Despite its name, this is an adapter position. It is negative when nothing is
            // visible, and it is ignored unless it falls inside the tab count.
            int visibility = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (visibility >= 0 && visibility < tabLayout.getTabCount()) {
                tabLayout.selectTab(visibility);
            }
        }
    };

    /**
     * Sizes the root view first, then fills the two pages, so even unrecognised data still gets
     * the full-height layout.
     */
    @Override
    public void bindData(Object data, int position) {
        // context must be an Activity, or the cast below throws ClassCastException.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            // screen height minus the tab bar and the system bars
            int height = DeviceHelper.getInstance().getScreenHeight((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.dp48);
            DeviceHelper.getInstance();
            height -= SystemBarUtils.getStatusBarHeight();
            height -= NavigationBarUtils.getNavigationBarHeight(context);
            layoutParams.height = height;
        }
        // Setting the params again makes the new height take effect.
        rootView.setLayoutParams(layoutParams);
        // Data of another kind keeps the pages from the previous bind.
        if (!(data instanceof TabData)) {
            return;
        }
        TabData tabData = (TabData) data;
        // The record list is passed on as the same reference, so later changes to it reach the
        // protect page.
        accidentProtectItem.setServices(tabData.getItems());
        accidentProtectItem.setLocationState(tabData.getState());
        // A new exchange-plan object is built on each bind, with its four fields copied from
        // TabData.
        RenewExchangePlanViewHolder.ExchangePlanData exchangePlanData = new RenewExchangePlanViewHolder.ExchangePlanData();
        exchangePlanData.status = tabData.status;
        exchangePlanData.lockTip = tabData.lockTip;
        exchangePlanData.appointmentDate = tabData.appointmentDate;
        exchangePlanData.type = tabData.type;
        adapterItems.clear();
        // The index order is fixed, so adapter position 0 matches tab 0 and position 1 matches tab
        // 1.
        adapterItems.add(0, accidentProtectItem);
        adapterItems.add(1, exchangePlanData);
        adapter.replaceItems(adapterItems);
        adapter.notifyDataSetChanged();
        type = tabData.type;
    }

    /**
     * Input for one bind. state stays STATE_LOADING until a caller sets another value.
     */
    public static class TabData {
        private List<EwarrantyRecord> items;
        private LocationState state = LocationState.STATE_LOADING;
        public int status;
        public String lockTip;
        public String appointmentDate;
        public int type;

        public LocationState getState() {
            return state;
        }

        public List<EwarrantyRecord> getItems() {
            return items;
        }

        public void setState(LocationState state) {
            this.state = state;
        }

        public void setItems(List<EwarrantyRecord> items) {
            this.items = items;
        }
    }
}
