/*
 * Builds a tall list item that pairs a tab bar with a nested vertical list of three sections,
 * where the service id in the bound model decides which section holders and data are used.
 * `bindData` sizes the item to the screen and rebuilds two parallel lists: the holder factories in
 * `viewTypes` and the section data in `items`. It then installs a fresh adapter over them. The tab
 * bar and the list steer each other. A scroll-state change selects the tab matching the first
 * visible section. A tab selection scrolls that section to the top and reports a statistics event
 * built from the `serviceId` and `type` cached at the last bind.
 */
package com.vivo.space.branotro.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.share.AppLogger;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseAdapter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.tablayout.TabLayout;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;
import com.vivo.space.branotro.customview.LocationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import device.DeviceUtils;
import app.recycle.QaItem;
import app.data.NearestStoreBean;
import app.stats.VivoDataReportUtils;

/**
 * Registers itself as the tab listener, so tab taps arrive in `onTabSelected`, while list
 * scrolling arrives through `scrollListener`.
 */
public class ProtectDetailTabViewHolder extends SmartRecyclerViewBaseViewHolder implements
        TabLayout.OnTabSelectedListener {
    /**
     * Ties this holder to its layout and to `ProtectDetailTabModel`, so the adapter routes items
     * of that class to this holder.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
                    ProtectDetailTabViewHolder.class, R.layout.space_branotro_tab_recycleview,
                    ProtectDetailTabModel.class);
    /**
     * Cached from the last bound model so `onTabSelected` can report it; stays 0 until a model is
     * bound.
     */
    private int serviceId;
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    /**
     * Refilled on every bind in the same order as `viewTypes`; each entry is the data object for
     * one section of the nested list.
     */
    private ArrayList items = new ArrayList();
    private ArrayList viewTypes;
    private SmartRecyclerViewBaseAdapter adapter;
    private View rootView;
    /**
     * The model's service status, kept only for the "type" field of the tab statistics event.
     */
    private int type;

    public ProtectDetailTabViewHolder(View view) {
        super(view);
        rootView = view;
        recyclerView = view.findViewById(R.id.recyclerview);
        // `scrollListener` is an instance field initializer, so it already holds its object here:
        // field initializers run after `super(view)` and before the rest of the constructor body.
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tabLayout = view.findViewById(com.vivo.space.core.R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector,
                com.vivo.space.core.R.drawable.space_core_tab_bottom_indicator);
        // Starts with the default tab titles and tab 0 selected; `bindData` may swap the titles
        // when the model carries the buy tag.
        tabLayout.setTabs(R.array.space_branotro_my_ew_detail, 0);
        tabLayout.setOnTabSelectedListener(this);
        viewTypes = new ArrayList();
    }

    @Override
    public void bindData(Object data, int position) {
        androidx.compose.ui.draw.a_2.d("onBindData() position=", position, "ProtectDetailTabViewHolder");
        // Forces the item height to the usable screen area. For example, screen 2400 px minus dp60
        // at 180 px, a 120 px navigation bar and a 90 px status bar gives 2400 - 180 - 120 - 90 =
        // 2010 px.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = DeviceUtils.getScreenHeight(context)
                    - context.getResources().getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp60)
                    - DeviceUtils.getNavigationBarHeight() -
                    DeviceUtils.getStatusBarHeight(context);
        }
        rootView.setLayoutParams(layoutParams);
        // Data of another type returns after the height change, so the previous sections stay on
        // screen.
        if (!(data instanceof ProtectDetailTabModel)) {
            return;
        }
        ProtectDetailTabModel model = (ProtectDetailTabModel) data;
        AppLogger.d("ProtectDetailTabViewHolder", "onBindData() data=" + model);
        serviceId = model.getServiceId();
        type = model.getServiceStatus();

        // Both lists are emptied before refilling, so a rebind replaces the three sections instead
        // of appending three more.
        items.clear();
        viewTypes.clear();
        // With the buy tag, the tab titles come from a different array, and the new tab list is
        // handed to the nested list view.
        if (model.getHasBuyTag()) {
            tabLayout.relayout(R.array.space_branotro_my_ew_buy);
            if (recyclerView != null) {
                recyclerView.setTabs(tabLayout.getTabs());
            }
        }
        // accident protection service
        if (serviceId == 10004) {
            // Each branch adds exactly three factories and three data objects. Because both lists
            // were just cleared, the inserts at 0, 1 and 2 simply append, keeping the section
            // order as process, features, then FAQ/clauses.
            viewTypes.add(AccidentServiceProcessViewHolder.viewType);
            AccidentServiceProcessViewHolder.ServiceProcessData serviceProcessData = new AccidentServiceProcessViewHolder.ServiceProcessData();
            // The process section receives the buy flag together with the location state and
            // nearby-store list from the model.
            serviceProcessData.setAvailable(model.getIsBuy());
            serviceProcessData.setLocationState(model.getLocationState());
            serviceProcessData.setProducts(model.getNearByList());
            items.add(0, serviceProcessData);

            viewTypes.add(AccidentFeatureViewHolder.VIEW_TYPE);
            AccidentFeatureViewHolder.FeatureInfo featureInfo = new AccidentFeatureViewHolder.FeatureInfo();
            featureInfo.setShowDivider(model.getIsBuy());
            items.add(1, featureInfo);

            viewTypes.add(ServiceFaqClauseViewHolder.TYPE);
            ServiceFaqClauseViewHolder.ClauseData clauseData = new ServiceFaqClauseViewHolder.ClauseData();
            clauseData.setType(model.getServiceStatus());
            clauseData.setServiceId(model.getServiceId());
            clauseData.setClauses(model.getQaList());
            // The terms link is fixed for this branch; the default branch instead lets the data
            // object pick it from the service id.
            clauseData.setTermsUrl("https://topic.service-site.example/finance/accident/index.html");
            items.add(2, clauseData);
        // renew service
        } else if (serviceId == 10005) {
            viewTypes.add(RenewServiceProcessViewHolder.TYPE);
            RenewServiceProcessViewHolder.ProcessState serviceProcessData = new RenewServiceProcessViewHolder.ProcessState();
            serviceProcessData.setShowTitle(model.getIsBuy());
            items.add(0, serviceProcessData);

            viewTypes.add(RenewFeatureViewHolder.TYPE);
            RenewFeatureViewHolder.FeatureState featureState = new RenewFeatureViewHolder.FeatureState();
            featureState.setShowTopDivide(model.getIsBuy());
            items.add(1, featureState);

            viewTypes.add(ServiceFaqClauseViewHolder.TYPE);
            ServiceFaqClauseViewHolder.ClauseData clauseData = new ServiceFaqClauseViewHolder.ClauseData();
            clauseData.setType(model.getServiceStatus());
            clauseData.setServiceId(model.getServiceId());
            clauseData.setClauses(model.getQaList());
            clauseData.setTermsUrl("https://zhan.service-site.example/finance/renew");
            items.add(2, clauseData);
        } else {
            viewTypes.add(ProtectServiceProcessViewHolder.HOLDER_FACTORY);
            ProtectServiceProcessViewHolder.ProtectServiceProcessData serviceProcessData = new ProtectServiceProcessViewHolder.ProtectServiceProcessData();
            serviceProcessData.setCode(model.getServiceId());
            serviceProcessData.setTitleOnly(model.getIsBuy());
            serviceProcessData.setLocationState(model.getLocationState());
            serviceProcessData.setItems(model.getNearByList());
            items.add(0, serviceProcessData);

            viewTypes.add(ProtectProductFeatureViewHolder.TYPE);
            ProtectProductFeatureViewHolder.ProtectProductFeatureModel productFeature =
                    new ProtectProductFeatureViewHolder.ProtectProductFeatureModel();
            productFeature.setCodeType(model.getServiceId());
            productFeature.setIsTopDivide(model.getIsBuy());
            items.add(1, productFeature);

            viewTypes.add(ServiceFaqExplainViewHolder.TYPE);
            ServiceFaqExplainViewHolder.ExplainData clauseData = new ServiceFaqExplainViewHolder.ExplainData();
            clauseData.setServiceId(model.getServiceId());
            clauseData.setClauses(model.getQaList());
            // The terms link is derived from the service id here rather than passed in as a fixed
            // string.
            clauseData.selectTermsUrl(model.getServiceId());
            clauseData.setType(model.getServiceStatus());
            items.add(2, clauseData);
        }
        // A new adapter is created on every bind with the just-built factory list, then filled
        // with the matching items.
        adapter = new SmartRecyclerViewBaseAdapter(viewTypes);
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(items);
    }

    /**
     * Runs on every scroll-state change (drag, settle and idle), not only when scrolling stops.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (ProtectDetailTabViewHolder.this.recyclerView == null
                    || ProtectDetailTabViewHolder.this.tabLayout == null) {
                return;
            }
            // Uses the callback's parameter, which shadows the field, so the layout manager comes
            // from the list that actually scrolled.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // `findFirstVisibleItemPosition` returns -1 (NO_POSITION) for an empty list. The range
            // check below skips that value and any position without a tab; for example, with 3
            // tabs, position 1 selects tab 1 and position 3 changes nothing.
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // keep the selected tab in sync with the first visible section
            if (position >= 0 && position < ProtectDetailTabViewHolder.this.tabLayout.getTabCount()) {
                ProtectDetailTabViewHolder.this.tabLayout.selectTab(position);
            }
        }
    };

    @Override
    public void onTabSelected(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("service_id", String.valueOf(serviceId));
        // tab position to reported button index
        int button;
        // Tab 0 reports 2, tab 1 reports 1, tab 2 reports 3, and any other position reports 0. For
        // example, tapping the third tab (position 2) sends button "3".
        switch (position) {
            case 1:
                button = 1;
                break;
            case 2:
                button = 3;
                break;
            case 0:
                button = 2;
                break;
            default:
                button = 0;
                break;
        }
        reportMap.put("button", String.valueOf(button));
        reportMap.put("type", String.valueOf(type));
        // The statistics event is sent on every tab selection, after the scroll has been
        // requested.
        VivoDataReportUtils.reportEvent("024|005|01|077", 2, reportMap);
    }

    /**
     * Plain holder for the values `bindData` reads. By default the lists and booleans are unset
     * (null or false), the id and status are 0, and the location state is loading.
     */
    public static final class ProtectDetailTabModel {
        private List<QaItem> qaList;
        private int serviceId;
        private List<NearestStoreBean> nearByList;
        private boolean isAfterSalePurchase;
        private boolean isBuy;
        private int serviceStatus;
        private LocationState locationState = LocationState.STATE_LOADING;
        private boolean hasBuyTag;

        public List<QaItem> getQaList() {
            return qaList;
        }

        public void setQaList(List<QaItem> qaList) {
            this.qaList = qaList;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public List<NearestStoreBean> getNearByList() {
            return nearByList;
        }

        public void setNearByList(List<NearestStoreBean> nearByList) {
            this.nearByList = nearByList;
        }

        public LocationState getLocationState() {
            return locationState;
        }

        public void setLocationState(LocationState locationState) {
            this.locationState = locationState;
        }

        public boolean getIsBuy() {
            return this.isBuy;
        }

        public int getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(int serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public boolean getHasBuyTag() {
            return this.hasBuyTag;
        }

        /**
         * The buy tag can only be turned on here; nothing in this class turns it off again.
         */
        public void enableHasBuyTag() {
            this.hasBuyTag = true;
        }

        /**
         * Sets the buy flag to false, which is also its initial value.
         */
        public void clearIsBuy() {
            this.isBuy = false;
        }

        /**
         * The after-sale flag is read only by `toString` in this class.
         */
        public void clearAfterSalePurchase() {
            this.isAfterSalePurchase = false;
        }

        @Override
        public String toString() {
            return "ProtectDetailTabUtilsModel{" +
                    "mQaList=" + qaList +
                    ", mServiceId=" + serviceId +
                    ", mNearByList=" + nearByList +
                    ", mLocationState=" + locationState +
                    ", mIsAfterSalePurchase=" + isAfterSalePurchase +
                    ", mIsBuy=" + isBuy +
                    ", mServiceStatus=" + serviceStatus +
                    '}';
        }
    }
}
