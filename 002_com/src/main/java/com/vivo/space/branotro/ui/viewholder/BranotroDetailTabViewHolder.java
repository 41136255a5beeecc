/*
 * Builds a detail-page section with a tab strip over a nested RecyclerView holding three child
 * cards in fixed order: service process, product features and common questions. Tab index and
 * adapter position are kept equal. Selecting tab i scrolls item i to the top, and a scroll state
 * change selects the tab of the first visible item. bindData sizes the root to the screen height
 * minus fixed offsets, then builds the three child data objects from TabData and replaces the
 * adapter items. It also stores the service id and type that the tab-click report reads.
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
import com.vivo.space.core.utils.display.DisplayHelper;
import com.vivo.space.core.widget.tablayout.TabLayout;
import com.vivo.space.branotro.R;
import com.vivo.space.branotro.customview.BranotroNestedChildRecyclerView;
import com.vivo.space.branotro.customview.LocationState;
import com.vivo.space.branotro.data.BuyData;
import com.vivo.space.branotro.data.BranotroQuestions;
import com.vivo.space.lib.report.DataReporter;
import com.vivo.space.lib.utils.SystemBarUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * VHolder即ViewHolder
 * 服务详情页的可滑动tab
 * 这里面有服务流程、产品特色、常见问题这三个子卡片
 * 使用了嵌套滑动
 */
public class BranotroDetailTabViewHolder extends SmartRecyclerViewBaseViewHolder
        implements TabLayout.OnTabSelectedListener {

    /**
     * Pairs this holder class with the tab and recycler layout and with TabData.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(
                    BranotroDetailTabViewHolder.class, R.layout.space_branotro_tab_recycleview,
                    TabData.class);
    /**
     * Nested child list; both tab selection and its scroll listener move through its
     * LinearLayoutManager.
     */
    private BranotroNestedChildRecyclerView recyclerView;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * Reused across binds and rebuilt each time; its order must match the tab order for the tab
     * sync to work.
     */
    private List<Object> items = new ArrayList<>();
    private TabLayout mTabLayout;
    private View root;
    /**
     * Copied at the end of bindData and read only by onTabSelected; both are 0 until the first
     * bind.
     */
    private int serviceId;
    private int serviceType;

    public BranotroDetailTabViewHolder(View itemView) {
        super(itemView);

        this.root = itemView;
        recyclerView = itemView.findViewById(R.id.recyclerview);
        // scrollListener is already set here, because Java runs instance field initializers after
        // super() and before the rest of the constructor body.
        recyclerView.addOnScrollListener(scrollListener);

        mTabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        mTabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector,
                R.drawable.space_core_tab_bottom_indicator);
        // Loads the tab titles from a string array with tab 0 selected.
        mTabLayout.setTabs(R.array.space_branotro_my_ew_detail, 0);
        mTabLayout.setOnTabSelectedListener(this);

        List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> vHolderFactories = new ArrayList<>();
        vHolderFactories.add(BranotroServiceProcessViewHolder.TYPE);
        vHolderFactories.add(BranotroProductFeatureViewHolder.TYPE);
        vHolderFactories.add(BranotroCommonQuestionViewHolder.FACTORY);
        adapter = new SmartRecyclerViewBaseAdapter(vHolderFactories);
        // A LinearLayoutManager is required: onTabSelected and the scroll listener both do nothing
        // for any other manager type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scrolls the child at the tab's index to the top with no offset, then reports a click event.
     * The tab index is remapped to a button code: tab 0 gives 2, tab 1 gives 1, tab 2 gives 3, and
     * any other index gives 0.
     */
    @Override
    public void onTabSelected(int index) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                manager.scrollToPositionWithOffset(index, 0);
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", String.valueOf(serviceId));
        int button = 0;
        switch (index) {
            case 0:
                button = 2;
                break;
            case 1:
                button = 1;
                break;
            case 2:
                button = 3;
                break;
            default:
                break;
        }
        map.put("button", String.valueOf(button));
        map.put("type", String.valueOf(serviceType));
        // Reports the service id and type from the last bind, so a tab click before any bind sends
        // 0 for both.
        DataReporter.reportEvent("024|005|01|077", 2, map);
    }

    /**
     * Root sizing runs before the type check, so it also happens for items that are not TabData.
     */
    @Override
    public void bindData(Object item, int position) {

        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            // Requires context to be an Activity. Any other context throws a
            // ClassCastException here.
            int height = DisplayHelper.getInstance().getScreenHeight((Activity) context);

            // Height is the screen height minus dp48, the status bar and the navigation bar. For
            // example, a 2400 px screen with dp48 at 144 px, a 90 px status bar and a 120 px
            // navigation bar gives 2046 px.
            height -= context.getResources().getDimensionPixelSize(R.dimen.dp48);
            DisplayHelper.getInstance();

            params.height = height - SystemBarUtils.getStatusBarHeight()
                    - NavigationBarUtils.getNavigationBarHeight(context);
        }
        // Runs even when params is null, in which case the size step above was skipped.
        root.setLayoutParams(params);

        if (!(item instanceof TabData)) {
            return;
        }
        TabData data = (TabData) item;

        //first 服务流程
        BranotroServiceProcessViewHolder.ServiceProcessInfo serviceProcessInfo
                = new BranotroServiceProcessViewHolder.ServiceProcessInfo();
        // The process card receives the same enabled flag as a title-only switch, and the feature
        // card below receives it as its top-divider switch.
        serviceProcessInfo.setType(data.getServiceId());
        serviceProcessInfo.setTitleOnly(data.isEnabled());
        serviceProcessInfo.setLocationState(data.getState());
        serviceProcessInfo.setItems(data.getRecords());

        //second 产品特色
        BranotroProductFeatureViewHolder.ProductFeatureInfo productFeatureInfo
                = new BranotroProductFeatureViewHolder.ProductFeatureInfo();
        productFeatureInfo.setType(data.getServiceId());
        productFeatureInfo.setTopDivider(data.isEnabled());

        //third 常见问题
        BranotroCommonQuestionViewHolder.CommonQuestionData commonQuestionData
                = new BranotroCommonQuestionViewHolder.CommonQuestionData();
        commonQuestionData.setServiceType(data.getServiceId());
        commonQuestionData.setQuestions(data.getQuestions());
        commonQuestionData.setDividerVisible(false);
        commonQuestionData.setServiceId(data.getServiceType());

        // Positions 0, 1 and 2 must match tabs 0, 1 and 2; reordering them breaks both
        // scroll-to-tab and tab-to-scroll.
        items.clear();
        items.add(0, serviceProcessInfo);
        items.add(1, productFeatureInfo);
        items.add(2, commonQuestionData);

        // Triggers a full refresh so all three children rebind with the new data.
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();

        //因为点击tab回调处需要知道这两个参数
        serviceId = data.getServiceId();
        serviceType = data.getServiceType();
    }

    /*滑动recycleview时tablayout选中项的逻辑*/
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (BranotroDetailTabViewHolder.this.recyclerView == null
                    || mTabLayout == null) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int findFirstVisibleItemPosition = manager.findFirstVisibleItemPosition();

            if (findFirstVisibleItemPosition < 0
                    || findFirstVisibleItemPosition >= mTabLayout.getTabCount()) {
                return;
            }
            mTabLayout.selectTab(findFirstVisibleItemPosition);
        }
    };

    /**
     * Bind input for the tab section; the location state defaults to loading until a caller sets
     * another one.
     */
    public static class TabData {
        private int serviceId;
        private boolean hasMore;
        private boolean enabled;
        private LocationState state = LocationState.STATE_LOADING;
        private List<BuyData.BranotroRecord> records;
        private List<BranotroQuestions.PurchaseInfo.PurchaseItem> questions;//常见问题
        private int serviceType;

        public int getServiceId() {
            return serviceId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public LocationState getState() {
            return state;
        }

        public List<BuyData.BranotroRecord> getRecords() {
            return records;
        }

        public List<BranotroQuestions.PurchaseInfo.PurchaseItem> getQuestions() {
            return questions;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setState(LocationState state) {
            this.state = state;
        }

        public void setRecords(List<BuyData.BranotroRecord> records) {
            this.records = records;
        }

        public void setQuestions(List<BranotroQuestions.PurchaseInfo.PurchaseItem> questions) {
            this.questions = questions;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }
    }
}
