/*
 * Shows a full-height section where a tab bar and a vertical list move together, with tab index
 * and list position treated as the same number. onBindData first sizes the root view to the
 * screen, then checks the data type. If the data is a ProductInfo, it builds three section objects
 * from it and puts them at positions 0 to 2. Picking a tab scrolls that position to the top and
 * reports an event with the service id and type saved at bind time. Each scroll-state change of
 * the list selects the tab matching the first visible position.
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
import com.vivo.space.ewarranty.data.buy.ProductInfo;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BranotroThreeTabViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {
    private View rootView;
    /**
     * Reused across binds: onBindData clears it, refills it and passes it to the adapter.
     */
    private List<Object> items = new ArrayList<>();
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    private SmartRecyclerViewBaseAdapter adapter;
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory ITEM_TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(BranotroThreeTabViewHolder.class,
                    R.layout.space_branotro_tab_recycleview, ProductInfo.class);
    /**
     * Copied from the last bound ProductInfo and read only by onTabSelected for the report. Both
     * stay 0 until a ProductInfo has been bound.
     */
    private int serviceType;
    private int serviceId;

    public BranotroThreeTabViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;

        recyclerView = itemView.findViewById(R.id.recyclerview);
        // scrollListener is an instance field initializer, so it already exists when this
        // constructor body runs, even though it is declared further down.
        recyclerView.addOnScrollListener(scrollListener);

        tabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, R.drawable.space_core_tab_bottom_indicator);
        tabLayout.setTabs(R.array.space_branotro_my_ew_buy, 0);
        tabLayout.setOnTabSelectedListener(this);

        // One factory for each of the three section types that onBindData places in the list.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> delegates = new ArrayList<>();
        delegates.add(BranotroProductFeatureViewHolder.TYPE);
        delegates.add(BranotroServiceProcessViewHolder.TYPE);
        delegates.add(BranotroCommonQuestionViewHolder.FACTORY);

        adapter = new SmartRecyclerViewBaseAdapter(delegates);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

    }

    /**
     * Keeps the tab bar following the list: on each scroll-state change, the index of the first
     * visible item is used as a tab index. The null checks return early if either view field is
     * missing.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (BranotroThreeTabViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstPosition = manager.findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, so only 0 up to getTabCount() - 1 reaches selectTab. With three tabs,
            // position 2 selects the last tab and -1 changes nothing.
            if (firstPosition >= 0 && firstPosition < tabLayout.getTabCount()) {
                tabLayout.selectTab(firstPosition);
            }
        }
    };

    @Override
    public void onBindData(Object object, int currentPosition) {
        // The height is recomputed on every bind, e.g. 2340 screen px minus 144 for dp48, 90 for
        // the status bar and 126 for the navigation bar gives 1980. Params that are null are
        // handed back unchanged.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            // context must be an Activity, or the cast throws ClassCastException.
            Activity activity = (Activity) context;
            int height = DisplayHelper.getInstance().getScreenHeight(activity);
            height -= context.getResources().getDimensionPixelSize(R.dimen.dp48);
            DisplayHelper.getInstance();
            height -= DeviceUtils.getStatusBarHeight();
            height -= NavigationBarUtils.getNavigationBarHeight(context);
            layoutParams.height = height;
        }
        rootView.setLayoutParams(layoutParams);
        // The height is set even when the data has another type; only the list refresh is skipped.
        if (!(object instanceof ProductInfo)) {
            return;
        }
        ProductInfo data = (ProductInfo) object;
        BranotroProductFeatureViewHolder.ProductFeatureInfo featureInfo = new BranotroProductFeatureViewHolder.ProductFeatureInfo();
        featureInfo.setServiceId(data.getServiceId());
        featureInfo.setServiceName(data.getServiceName());

        BranotroServiceProcessViewHolder.ServiceProcessInfo serviceProcessInfo = new BranotroServiceProcessViewHolder.ServiceProcessInfo();
        serviceProcessInfo.setServiceId(data.getServiceId());
        serviceProcessInfo.setServiceName(data.getServiceName());
        serviceProcessInfo.setProcessSteps(data.getProcessSteps());
        serviceProcessInfo.setProcessNotice(data.getProcessNotice());

        BranotroCommonQuestionViewHolder.CommonQuestionData questionData = new BranotroCommonQuestionViewHolder.CommonQuestionData();
        questionData.setServiceId(data.getServiceId());
        questionData.setQuestions(data.getQuestions());
        questionData.setPurchaseItems(data.getPurchaseItems());
        questionData.setType(data.getType());

        // Positions 0, 1 and 2 line up with tab indices. So onTabSelected(1) scrolls to the
        // service-process section, and scrolling that section to the top selects tab 1.
        items.clear();
        items.add(0, featureInfo);
        items.add(1, serviceProcessInfo);
        items.add(2, questionData);
        adapter.replaceItems(items);
        adapter.notifyDataSetChanged();
        serviceId = data.getServiceId();
        serviceType = data.getType();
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
        map.put("service_id", String.valueOf(serviceId));
        // Buttons are reported 1-based, so tab 0 sends "1" and tab 2 sends "3".
        map.put("button", String.valueOf(itemIndex + 1));
        map.put("type", String.valueOf(serviceType));
        ReportHelper.reportEvent("024|005|01|077", 2, map);
    }
}
