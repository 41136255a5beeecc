/*
 * Shows a full-height section with a tab strip above a nested recycler of four purchase-detail
 * blocks, built from a TabData item. bindData turns the item's ProtectInfo into four models, for
 * feature, remedy-buy info, service process and FAQ, and places them at positions 0 to 3, so each
 * tab index equals the position of its block. Picking a tab scrolls the recycler to that block and
 * reports the click with the last bound service id and type. When the scroll state changes, the
 * tab of the first visible block is selected, which keeps the tabs and the list in step.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.tablayout.TabLayout;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;

import app.stats.VivoDataReportUtils;
import device.DeviceUtils;
import app.device.StatusBarUtils;
import model.ProtectInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtectBuyFourTabViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {

    /**
     * Pairs this holder with its layout and with TabData, the only data type whose content
     * bindData reads.
     */
    public final static DefaultViewHolderFactory viewType = new DefaultViewHolderFactory(ProtectBuyFourTabViewHolder.class, R.layout.space_branotro_tab_recycleview, TabData.class);

    public final static class TabData {
        private String title;
        private ProtectInfo info;

        public String getTitle() {
            return title;
        }

        public ProtectInfo getInfo() {
            return info;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setInfo(ProtectInfo info) {
            this.info = info;
        }
    }

    private View rootView;
    private BranotroNestedChildRecyclerView recyclerView;
    /**
     * Reused across binds: it is cleared and refilled with the four models each time ProtectInfo
     * is present.
     */
    private ArrayList items = new ArrayList();
    private SmartRecyclerViewBaseAdapter adapter;
    private TabLayout tabLayout;
    /**
     * serviceId and type are copied from the last bound ProtectInfo and read only by the click
     * report; they stay 0 until such a bind.
     */
    private int serviceId;
    private int type;

    public ProtectBuyFourTabViewHolder(View view) {
        super(view);
        this.rootView = view;
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.addOnScrollListener(scrollListener);
        tabLayout = view.findViewById(com.vivo.space.core.R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, com.vivo.space.core.R.drawable.space_core_tab_bottom_indicator);
        // Tabs come from a string array, with index 0 selected at the start.
        tabLayout.setTabs(R.array.space_branotro_my_ew_after_sale_purchase, 0);
        tabLayout.setOnTabSelectedListener(this);
        // One factory for each of the four model types that bindData adds, in tab order.
        ArrayList<SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory> holderFactories = new ArrayList<>();
        holderFactories.add(ProtectProductFeatureViewHolder.TYPE);
        holderFactories.add(ProtectRemedyBuyViewHolder.HOLDER_FACTORY);
        holderFactories.add(ProtectRemedyBuyServiceProcessViewHolder.HOLDER_FACTORY);
        holderFactories.add(ServiceFaqExplainViewHolder.TYPE);
        adapter = new SmartRecyclerViewBaseAdapter(holderFactories);
        recyclerView.setLayoutManager(new LinearLayoutManager((context)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTabSelected(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
        // 上报tab点击
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("service_id", String.valueOf(serviceId));
        // Maps tab position to the reported button code: 0 to 1, 1 to 8, 2 to 2 and 3 to 3; any
        // other position reports 0.
        int button = 0;
        switch (position) {
            case 0:
                button = 1;
                break;
            case 1:
                button = 8;
                break;
            case 2:
                button = 2;
                break;
            case 3:
                button = 3;
                break;
        }
        reportMap.put("button", String.valueOf(button));
        reportMap.put("type", String.valueOf(type));
        VivoDataReportUtils.reportEvent("024|005|01|077", 2, reportMap);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Uses the qualified this to read the outer field, because the parameter of the same
            // name hides it.
            if (ProtectBuyFourTabViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            // Example: if the FAQ block at position 3 is first visible when scrolling changes
            // state, tab 3 is selected; -1 for an empty list, or an index past the tab count, is
            // ignored.
            int position = ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
            if (position >= 0 && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(position);
            }
        }
    };

    @Override
    public void bindData(Object data, int position) {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params != null) {
            // Height is the screen height minus the dp60 dimension, the navigation bar and the
            // status bar, e.g. 2400 - 180 - 120 - 90 = 2010 px. It is set before the type check,
            // so a bind with any data resizes the row.
            params.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60) - DeviceUtils.getNavigationBarHeight() - com.vivo.space.lib.utils.AppInfoUtils.getStatusBarHeight(context);
        }
        rootView.setLayoutParams(params);
        if (!(data instanceof TabData)) return;
        TabData tabData = (TabData) data;
        ProtectInfo info = tabData.getInfo();
        // With no ProtectInfo, the list and the stored id and type keep their earlier values.
        if (info != null) {

            ProtectProductFeatureViewHolder.ProtectProductFeatureModel productFeatureModel = new ProtectProductFeatureViewHolder.ProtectProductFeatureModel();
            productFeatureModel.setCodeType(info.getServiceId());
            productFeatureModel.setIsTopDivide(info.isTopDivide());

            ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo rempedyBuyInfo = new ProtectRemedyBuyViewHolder.ProtectRemedyBuyInfo();
            rempedyBuyInfo.setContent(tabData.getTitle());

            ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData processData = new ProtectRemedyBuyServiceProcessViewHolder.RemedyBuyServiceProcessData();
            processData.setCode(info.getServiceId());
            processData.setLocationState(info.getLocationState());
            processData.setItems(info.getProcessItems());

            ServiceFaqExplainViewHolder.ExplainData explainData = new ServiceFaqExplainViewHolder.ExplainData();
            explainData.setServiceId(info.getServiceId());
            explainData.setClauses(info.getClauses());
            explainData.setType(info.getType());

            // Positions 0 to 3 must match the tab order, because onTabSelected scrolls by tab
            // index and the scroll listener selects tabs by item index.
            items.clear();
            items.add(0, productFeatureModel);
            items.add(1, rempedyBuyInfo);
            items.add(2, processData);
            items.add(3, explainData);

            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
            serviceId = info.getServiceId();
            type = info.getType();
            // When the info asks for it, the tabs are rebuilt from the same array and the recycler
            // is given the new tab height.
            if (info.needResetTabs()) {
                tabLayout.relayout(R.array.space_branotro_my_ew_after_sale_purchase);
                if (recyclerView != null) {
                    recyclerView.setTabHeight(tabLayout.getTabHeight());
                }
            }
        }
    }
}
