/*
 * A full-height card holding a tab row above a nested list of four sections: product features,
 * purchase text, after-sale process and common questions. bind sizes the card, splits one
 * ProductInfo into the four section data objects in fixed order, and stores serviceId and type for
 * event reports. Selecting a tab scrolls the list so that section is at the top and reports an
 * event. When a scroll changes state, the first visible position selects the matching tab. Because
 * of this, tab index i and list position i must stay aligned.
 */
package com.vivo.space.branotro.ui.viewholder;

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
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;
import com.vivo.space.branotro.data.BuyData;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.ScreenUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 引导购买四个Tab
 */
public class BranotroBuyFourTabViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;

    private BranotroNestedChildRecyclerView recyclerView;

    private View view;

    private int type;

    private int serviceId;

    private SmartRecyclerViewBaseAdapter adapter;

    /**
     * This list is reused across binds and cleared at the start of each fill.
     */
    private List<Object> items = new ArrayList<>();

    public static class TabData {
        private String title;

        private BuyData.ProductInfo data;

        public String getTitle() {
            return title;
        }

        public BuyData.ProductInfo getData() {
            return data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setData(BuyData.ProductInfo data) {
            this.data = data;
        }
    }

    /**
     * The tab index is used directly as an adapter position, which relies on the four-item order
     * built in bind.
     */
    @Override
    public void onTabSelected(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", String.valueOf(serviceId));
        //tab位置对应的埋点button值
        int button = 0;
        // Tab 0 maps to button 1, tab 1 to button 8, tab 2 to button 2 and tab 3 to button 3. Any
        // other position reports 0.
        switch(position) {
            case 0:
                button = 1;
                break;
            case 2:
                button = 2;
                break;
            case 3:
                button = 3;
                break;
            case 1:
                button = 8;
                break;
        }
        map.put("button", String.valueOf(button));
        map.put("type", String.valueOf(type));
        // serviceId and type come from the last successful bind, and both are 0 before any bind.
        DataReporter.reportEvent("024|005|01|077", 2, map);
    }

    public BranotroBuyFourTabViewHolder(View itemView) {
        super(itemView);
        view = itemView;

        recyclerView = itemView.findViewById(R.id.recyclerview);
        recyclerView.addOnScrollListener(scrollListener);

        tabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector,
                R.drawable.space_core_tab_bottom_indicator);
        // The tab titles come from an array resource, with tab 0 selected at the start.
        tabLayout.setTabs(R.array.space_branotro_my_ew_after_sale_purchase, 0);
        tabLayout.setOnTabSelectedListener(this);

        // The list is raw because it mixes TYPE constants and factory objects. These are the
        // section kinds the adapter can show.
        List keys = new ArrayList<>();
        keys.add(BranotroProductFeatureViewHolder.TYPE);
        keys.add(BranotroAfterSalePurchaseViewHolder.creator);
        keys.add(BranotroServiceProcessAfterSaleViewHolder.TYPE);
        keys.add(BranotroCommonQuestionViewHolder.FACTORY);
        adapter = new SmartRecyclerViewBaseAdapter(keys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (BranotroBuyFourTabViewHolder.this.recyclerView == null || BranotroBuyFourTabViewHolder.this.tabLayout == null) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            int firstVisiblePos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            // Only positions that have a tab are synced. For example, a first visible position of
            // 2 selects tab 2, while -1 (nothing laid out) is ignored.
            if (firstVisiblePos < 0 || firstVisiblePos >= tabLayout.getTabCount()) {
                return;
            }
            tabLayout.selectTab(firstVisiblePos);
        }
    };

    @Override
    public void bind(Object data, int position) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The context is cast to Activity, so this holder must be created with an Activity
        // context. As an example, 2400 px screen − 144 px (48dp at 3x) − 80 px notch − 96 px
        // navigation bar gives 2080 px.
        if (lp != null) {
            //recyclerview高度 = 屏幕高度 - 48dp - 刘海屏高度 - 底部虚拟按键高度
            lp.height = DeviceHelper.getInstance().getScreenHeight((Activity) context) - context.getResources().getDimensionPixelSize(R.dimen.dp48)
                    - ScreenUtils.getNotchHeight() - NavigationBarUtils.getNavigationBarHeight(context);
        }
        view.setLayoutParams(lp);

        // Data that is not TabData, or that lacks a ProductInfo, returns after resizing and leaves
        // the list and stored ids unchanged.
        if (!(data instanceof TabData)) {
            return;
        }
        TabData td = (TabData) data;
        BuyData.ProductInfo productInfo = td.getData();
        if (productInfo == null) {
            return;
        }
        // The ProductInfo fields are spread across the four section data objects. Each section
        // reads only the fields it needs.
        BranotroProductFeatureViewHolder.ProductFeatureInfo productFeatureInfo = new BranotroProductFeatureViewHolder.ProductFeatureInfo();
        productFeatureInfo.setType(productInfo.getServiceId());
        productFeatureInfo.setTopDivider(productInfo.getTopDivider());

        BranotroAfterSalePurchaseViewHolder.PurchaseData purchaseData = new BranotroAfterSalePurchaseViewHolder.PurchaseData();
        purchaseData.setContent(td.getTitle());

        BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo processInfo =
                new BranotroServiceProcessAfterSaleViewHolder.AfterSaleProcessInfo();
        processInfo.setType(productInfo.getServiceId());
        processInfo.setLocationState(productInfo.getLocationState());
        processInfo.setItems(productInfo.getProcessItems());

        BranotroCommonQuestionViewHolder.CommonQuestionData commonData = new BranotroCommonQuestionViewHolder.CommonQuestionData();
        commonData.setServiceType(productInfo.getServiceId());
        commonData.setQuestions(productInfo.getQuestions());
        commonData.setDividerVisible(productInfo.getDividerVisible());
        commonData.setServiceId(productInfo.getType());

        // The list is cleared and refilled at fixed indexes 0 to 3, matching the tab order used by
        // onTabSelected and the scroll listener.
        items.clear();
        items.add(0, productFeatureInfo);
        items.add(1, purchaseData);
        items.add(2, processInfo);
        items.add(3, commonData);
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();

        // These are stored only after the list is filled, for use by later tab-selection reports.
        serviceId = productInfo.getServiceId();
        type = productInfo.getType();
    }

    /**
     * The factory maps TabData items to this holder and its tab-plus-list layout.
     */
    public static final ViewHolderFactory creator =
            new DefaultViewHolderFactory(
                    BranotroBuyFourTabViewHolder.class,
                    R.layout.space_branotro_tab_recycleview,
                    BranotroBuyFourTabViewHolder.TabData.class);
}
