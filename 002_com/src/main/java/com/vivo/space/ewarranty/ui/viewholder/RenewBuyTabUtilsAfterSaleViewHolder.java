/*
 * Shows a full-height after-sale section with a tab bar over a vertical list of four sections,
 * with tab index and list position treated as the same number. The constructor fills the list with
 * four empty section objects, so tab scrolling has targets before any data arrives. onBindData
 * then replaces positions 1 to 3 with values taken from an AfterSaleTabData. Selecting a tab
 * scrolls to the matching position and reports an event whose button value comes from a fixed
 * index table. The scroll listener moves the tab selection to the first visible position.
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
import com.vivo.space.core.utils.display.DisplayHelper;
import com.vivo.space.core.widget.tablayout.TabLayout;
import com.vivo.space.ewarranty.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.data.BranotroQuestions;
import com.vivo.space.ewarranty.data.buy.EwarrantyRecord;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenewBuyTabUtilsAfterSaleViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {
    private View rootView;
    /**
     * Filled with four entries in the constructor and afterwards changed only through set in
     * onBindData.
     */
    private List<Object> items = new ArrayList<>();
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * Matches AfterSaleTabData items in an outer list to this holder and its tab-and-list layout.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory ITEM_TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(RenewBuyTabUtilsAfterSaleViewHolder.class,
                    R.layout.space_branotro_tab_recycleview, RenewBuyTabUtilsAfterSaleViewHolder.AfterSaleTabData.class);
    /**
     * The last bound AfterSaleTabData.type, sent with each tab report; it is 0 before the first
     * bind.
     */
    private int serviceType;


    public RenewBuyTabUtilsAfterSaleViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;

        recyclerView = itemView.findViewById(R.id.recyclerview);
        // scrollListener is an instance field initializer, so it is already created when this
        // constructor body runs.
        recyclerView.addOnScrollListener(scrollListener);

        tabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, R.drawable.space_branotro_tab_bottom_renew_indicator);
        tabLayout.setTabs(R.array.space_branotro_my_ew_after_sale_purchase, 0);
        tabLayout.setOnTabSelectedListener(this);

        // One factory per section class added to items below: feature, purchase, process and
        // questions.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> delegates = new ArrayList<>();
        delegates.add(RenewProductFeatureViewHolder.factory);
        delegates.add(BranotroAfterSalePurchaseViewHolder.creator);
        delegates.add(RenewServiceProcessViewHolder.ITEM_TYPE);
        delegates.add(RenewCommonQuestionViewHolder.factory);

        // Placeholders in tab order. Because they are handed to the adapter before the first bind,
        // selecting tab 3 already has a position 3 to scroll to.
        items.add(new RenewProductFeatureViewHolder.ProductFeatureData());
        items.add(new BranotroAfterSalePurchaseViewHolder.PurchaseData());
        items.add(new RenewServiceProcessViewHolder.RenewServiceProcessData());
        items.add(new RenewCommonQuestionViewHolder.QuestionData());
        adapter = new SmartRecyclerViewBaseAdapter(delegates);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(items);

    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (RenewBuyTabUtilsAfterSaleViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstPosition = manager.findFirstVisibleItemPosition();
            // Guards against NO_POSITION (-1) and against positions that have no tab, e.g.
            // position 4 with four tabs.
            if (firstPosition >= 0 && firstPosition < tabLayout.getTabCount()) {
                tabLayout.selectTab(firstPosition);
            }
        }
    };


    @Override
    public void onBindData(Object object, int currentPosition) {
        // Fills the screen minus the dp48 dimension, the status bar and the navigation bar, for
        // example 2400 - 144 - 80 - 120 = 2056 px. context must be an Activity for the cast.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            Activity activity = (Activity) context;
            int height = DisplayHelper.getInstance().getScreenHeight(activity);
            height -= context.getResources().getDimensionPixelSize(R.dimen.dp48);
            DisplayHelper.getInstance();
            height -= DeviceUtils.getStatusBarHeight();
            height -= NavigationBarUtils.getNavigationBarHeight(context);
            layoutParams.height = height;
        }
        rootView.setLayoutParams(layoutParams);
        // The screen-height sizing above runs for any data. Only AfterSaleTabData goes on to
        // refresh the sections.
        if (!(object instanceof RenewBuyTabUtilsAfterSaleViewHolder.AfterSaleTabData)) {
            return;
        }
        AfterSaleTabData data = (RenewBuyTabUtilsAfterSaleViewHolder.AfterSaleTabData) object;
        // The constructor placed four entries, so set(1), set(2) and set(3) stay in range.
        // Position 0 keeps its empty ProductFeatureData.
        if (items.size() >= 4) {
            BranotroAfterSalePurchaseViewHolder.PurchaseData purchaseData = new BranotroAfterSalePurchaseViewHolder.PurchaseData();
            purchaseData.setContent(data.getServiceName());
            // The purchase section receives only the service name, through setContent.
            items.set(1, purchaseData);

            RenewServiceProcessViewHolder.RenewServiceProcessData processData = new RenewServiceProcessViewHolder.RenewServiceProcessData();
            // setAfterSale(true) separates this process section from the one
            // RenewBuyTabUtilsViewHolder builds with false. Only this version also gets the
            // location state and the product records.
            processData.setAfterSale(true);
            processData.setLocationState(data.getLocationState());
            processData.setProducts(data.getProducts());
            items.set(2, processData);

            RenewCommonQuestionViewHolder.QuestionData questionData = new RenewCommonQuestionViewHolder.QuestionData();
            questionData.setPurchaseList(data.getPurchaseList());
            questionData.setType(data.type);
            // A fixed service id, the same value the tab report sends as service_id.
            questionData.setServiceId(20001);
            items.set(3, questionData);
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }
        // Stored even when the size guard skips the refresh.
        serviceType = data.type;
    }

    @Override
    public void onTabSelected(int itemIndex) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                manager.scrollToPositionWithOffset(itemIndex, 0);
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // Fixed for this holder, whatever data was bound.
        map.put("service_id", String.valueOf(20001));
        // Map the tab position to the reported button id
        int i = 0;
        // Index 1, the purchase section, reports "8", and indices 2 and 3 report "2" and "3". Any
        // index past 3 leaves i at 0.
        if (itemIndex == 0) {
            i = 1;
        } else if (itemIndex == 1) {
            i = 8;
        } else if (itemIndex == 2) {
            i = 2;
        } else if (itemIndex == 3) {
            i = 3;
        }
        map.put("button", String.valueOf(i));
        map.put("type", String.valueOf(serviceType));
        ReportHelper.reportEvent("024|005|01|077", 2, map);
    }

    /**
     * Bind data for this holder. type is read directly as a field and the rest through getters,
     * and onBindData copies each value into one of the section objects.
     */
    public static class AfterSaleTabData {
        public int type;
        private String serviceName;
        /**
         * Defaults to STATE_LOADING, so the process section shows loading until a state is set.
         */
        private LocationState locationState = LocationState.STATE_LOADING;
        private List<EwarrantyRecord> products;
        private List<BranotroQuestions.PurchaseInfo.PurchaseItem> purchaseList;

        public String getServiceName() {
            return serviceName;
        }

        public LocationState getLocationState() {
            return locationState;
        }

        public List<EwarrantyRecord> getProducts() {
            return products;
        }

        public List<BranotroQuestions.PurchaseInfo.PurchaseItem> getPurchaseList() {
            return purchaseList;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setLocationState(LocationState locationState) {
            this.locationState = locationState;
        }

        public void setProducts(List<EwarrantyRecord> products) {
            this.products = products;
        }

        public void setPurchaseList(List<BranotroQuestions.PurchaseInfo.PurchaseItem> purchaseList) {
            this.purchaseList = purchaseList;
        }
    }
}
