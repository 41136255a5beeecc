/*
 * Shows one warranty service as a fixed-height list of three sections (feature, process and FAQ)
 * linked to a three-tab bar. Tapping a tab scrolls the list to the section at the same index, and
 * a scroll state change selects the tab that matches the first visible item. bindData chooses the
 * section holders and their data by the ProtectInfo service id, then builds a fresh adapter over
 * them. It also stores the service id and type that onTabSelected later sends in its click report.
 * Service ids 10004 and 10005 get their own section sets, and every other id uses a generic set.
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

import app.stats.VivoDataReportUtils;
import device.DeviceUtils;
import com.vivo.space.lib.utils.SystemUtils;
import warrantydata.ProtectInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ProtectBuyThreeTabViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {
    /**
     * Factory that creates this holder from the tab-list layout for ProtectInfo items.
     */
    public static final DefaultViewHolderFactory VIEW_HOLDER_TYPE
            = new DefaultViewHolderFactory(ProtectBuyThreeTabViewHolder.class,
            R.layout.space_branotro_tab_recycleview
            , ProtectInfo.class);
    private View rootView;
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    /**
     * Section data objects in tab order: index i is the list position that tab i scrolls to, so
     * the three entries must stay in the order of the tab labels.
     */
    private ArrayList tabItems = new ArrayList();
    /**
     * Section holder factories handed to each new adapter; cleared and refilled on every bind
     * together with tabItems.
     */
    private ArrayList viewHolderClasses;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * Cached from the last bound ProtectInfo only for the tab click report; both stay 0 until a
     * ProtectInfo has been bound.
     */
    private int serviceId;
    private int productType;

    public ProtectBuyThreeTabViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        recyclerView = itemView.findViewById(R.id.recyclerview);
        // The scrollListener field initializer runs right after super(itemView) and before this
        // body, so the listener is already non-null here.
        recyclerView.addOnScrollListener(scrollListener);
        tabLayout = itemView.findViewById(com.vivo.space.core.R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, com.vivo.space.core.R.drawable.space_core_tab_bottom_indicator);
        // Labels come from a string array with the first tab selected; every branch in bindData
        // builds exactly three sections to match them.
        tabLayout.setTabs(R.array.space_branotro_my_ew_buy, 0);
        tabLayout.setOnTabSelectedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewHolderClasses = new ArrayList();
    }

    @Override
    public final void onTabSelected(int i) {
        // Offset 0 puts the chosen section's top at the top of the list, so tab 2 shows the FAQ
        // section from its start rather than only scrolling it into view.
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", String.valueOf(serviceId));
        // The button is reported 1-based: tab 0 reports "1" and tab 2 reports "3".
        map.put("button", String.valueOf(i + 1));
        map.put("type", String.valueOf(productType));
        VivoDataReportUtils.reportEvent("024|005|01|077", 2, map);
    }

    @Override
    public final void bindData(Object data, int position) {
        AppLogger.log("ProtectThreeTabViewHolder", "onBindData() position=" + position);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        // For example, a 2400 px screen with dp60 at 180 px, a 120 px navigation bar and a 90 px
        // status bar gives a height of 2400 - 180 - 120 - 90 = 2010 px.
        if (params != null) {
            // screen height minus the fixed bars around this list
            params.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60)
                    - DeviceUtils.getNavigationBarHeight() - SystemUtils.getStatusBarHeight(context);
        }
        rootView.setLayoutParams(params);
        // The height is applied before the type check, so a non-ProtectInfo item still gets the
        // full height while the lists and adapter keep their earlier content.
        if (!(data instanceof ProtectInfo)) {
            return;
        }
        ProtectInfo warrantybuyInfo = (ProtectInfo) data;
        AppLogger.log("ProtectThreeTabViewHolder", "onBindData() data=" + data);
        // The holder is reused across binds, and without clearing, inserting at fixed indices
        // would push the old entries behind the new ones, so the list would grow by three each
        // time.
        tabItems.clear();
        viewHolderClasses.clear();
        serviceId = warrantybuyInfo.getServiceId();
        productType = warrantybuyInfo.getType();
        // each service shows a feature, a process and a FAQ section, one per tab
        if (serviceId == 10004) {
            viewHolderClasses.add(AccidentFeatureViewHolder.VIEW_TYPE);
            AccidentFeatureViewHolder.FeatureInfo info = new AccidentFeatureViewHolder.FeatureInfo();
            info.setShowDivider(warrantybuyInfo.isShowTopDivide());
            tabItems.add(0, info);

            viewHolderClasses.add(AccidentServiceProcessViewHolder.viewType);
            AccidentServiceProcessViewHolder.ServiceProcessData data2 = new AccidentServiceProcessViewHolder.ServiceProcessData();
            // The same isShowTopDivide flag drives the divider here and the availability flag of
            // the process data; in the other branches it drives the title and divide flags.
            data2.setAvailable(warrantybuyInfo.isShowTopDivide());
            data2.setLocationState(warrantybuyInfo.getLocationState());
            data2.setProducts(warrantybuyInfo.getProducts());
            tabItems.add(1, data2);

            viewHolderClasses.add(ServiceFaqClauseViewHolder.TYPE);
            ServiceFaqClauseViewHolder.ClauseData clauseData = new ServiceFaqClauseViewHolder.ClauseData();
            clauseData.setType(warrantybuyInfo.getType());
            clauseData.setServiceId(warrantybuyInfo.getServiceId());
            clauseData.setClauses(warrantybuyInfo.getClauses());
            // Each service id gets a fixed terms page for its clause section; the generic branch
            // below lets its data choose the page from the service id instead.
            clauseData.setTermsUrl("https://topic.warranty.example/finance/accident-terms/index.html");
            tabItems.add(2, clauseData);
        } else if (serviceId == 10005) {
            viewHolderClasses.add(RenewFeatureViewHolder.TYPE);
            RenewFeatureViewHolder.FeatureState data1 = new RenewFeatureViewHolder.FeatureState();
            data1.setShowTopDivide(warrantybuyInfo.isShowTopDivide());
            tabItems.add(0, data1);

            viewHolderClasses.add(RenewServiceProcessViewHolder.TYPE);
            RenewServiceProcessViewHolder.ProcessState state = new RenewServiceProcessViewHolder.ProcessState();
            state.setShowTitle(warrantybuyInfo.isShowTopDivide());
            tabItems.add(1, state);

            viewHolderClasses.add(ServiceFaqClauseViewHolder.TYPE);
            ServiceFaqClauseViewHolder.ClauseData clauseData = new ServiceFaqClauseViewHolder.ClauseData();
            clauseData.setType(warrantybuyInfo.getType());
            clauseData.setServiceId(warrantybuyInfo.getServiceId());
            clauseData.setClauses(warrantybuyInfo.getClauses());
            clauseData.setTermsUrl("https://page.warranty.example/finance/renew-terms");
            tabItems.add(2, clauseData);
        } else {
            viewHolderClasses.add(ProtectProductFeatureViewHolder.TYPE);
            ProtectProductFeatureViewHolder.ProtectProductFeatureModel data1 = new ProtectProductFeatureViewHolder.ProtectProductFeatureModel();
            data1.setCodeType(warrantybuyInfo.getServiceId());
            data1.setIsTopDivide(warrantybuyInfo.isShowTopDivide());
            tabItems.add(0, data1);

            viewHolderClasses.add(ProtectServiceProcessViewHolder.HOLDER_FACTORY);
            ProtectServiceProcessViewHolder.ProtectServiceProcessData protectData = new ProtectServiceProcessViewHolder.ProtectServiceProcessData();
            protectData.setCode(warrantybuyInfo.getServiceId());
            protectData.setTitleOnly(warrantybuyInfo.isShowTopDivide());
            protectData.setLocationState(warrantybuyInfo.getLocationState());
            protectData.setItems(warrantybuyInfo.getProducts());
            tabItems.add(1, protectData);

            viewHolderClasses.add(ServiceFaqExplainViewHolder.TYPE);
            ServiceFaqExplainViewHolder.ExplainData data2 = new ServiceFaqExplainViewHolder.ExplainData();
            data2.setServiceId(warrantybuyInfo.getServiceId());
            data2.setClauses(warrantybuyInfo.getClauses());
            data2.selectTermsUrl(warrantybuyInfo.getServiceId());
            data2.setType(warrantybuyInfo.getType());

            tabItems.add(2, data2);
        }

        // Each bind creates a new adapter that registers this bind's factories; replaceItems then
        // fills it with the three sections in tab order.
        adapter = new SmartRecyclerViewBaseAdapter(viewHolderClasses);
        recyclerView.setAdapter(adapter);
        adapter.replaceItems(tabItems);
        // Only when the data asks for it are the tabs laid out again, and their new height is then
        // passed to the nested list.
        if (warrantybuyInfo.isNeedRefreshTab()) {
            tabLayout.relayout(R.array.space_branotro_my_ew_buy);
            if (recyclerView != null) {
                recyclerView.setTabHeight(tabLayout.getTabHeight());
            }
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The parameter shadows the field, so the outer field is named explicitly to check
            // that the holder's own views exist.
            if (ProtectBuyThreeTabViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof LinearLayoutManager)) {
                return;
            }
            // -1 means nothing is visible, for example with an empty adapter. Positions at or past
            // the tab count are ignored so that selectTab only gets a real tab index.
            int fristItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            if (fristItem < 0 || fristItem >= tabLayout.getTabCount()) {
                return;
            }
            tabLayout.selectTab(fristItem);
        }
    };
}
