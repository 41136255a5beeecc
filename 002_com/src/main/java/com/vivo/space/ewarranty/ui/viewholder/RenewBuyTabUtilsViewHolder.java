/*
 * Shows a full-height purchase section with a tab bar over a vertical list of three sections, with
 * tab index and list position treated as the same number. The constructor preloads three empty
 * section objects and hands them to the adapter. Each bind of a BuyTabData replaces the process
 * and question sections at positions 1 and 2 and keeps the type for reporting. Selecting a tab
 * scrolls the matching position to the top and reports the type, a fixed service id and a 1-based
 * button number. The scroll listener moves the tab selection to the first visible position.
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
import com.vivo.space.branotro.data.BranotroQuestions;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.lib.utils.DeviceUtils;
import com.vivo.space.lib.utils.navigation.NavigationBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenewBuyTabUtilsViewHolder extends SmartRecyclerViewBaseViewHolder implements TabLayout.OnTabSelectedListener {
    private View rootView;
    private List<Object> items = new ArrayList<>();
    private BranotroNestedChildRecyclerView recyclerView;
    private TabLayout tabLayout;
    private SmartRecyclerViewBaseAdapter adapter;
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory ITEM_TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultViewHolderFactory(RenewBuyTabUtilsViewHolder.class,
                    R.layout.space_branotro_tab_recycleview, RenewBuyTabUtilsViewHolder.BuyTabData.class);
    private int serviceType;

    /**
     * type goes to the question section and to the report. purchase may be null, and then the
     * question section gets no purchase list.
     */
    public static class BuyTabData {
        public BranotroQuestions.PurchaseInfo purchase;
        public int type;
    }

    public RenewBuyTabUtilsViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;

        recyclerView = itemView.findViewById(R.id.recyclerview);
        // scrollListener is an instance field initializer, so it is already created when this
        // constructor body runs.
        recyclerView.addOnScrollListener(scrollListener);

        tabLayout = itemView.findViewById(R.id.space_core_common_tablayout);
        tabLayout.setIndicatorStyle(R.color.space_branotro_renew_tab_color_selector, R.drawable.space_branotro_tab_bottom_renew_indicator);
        // Uses the same title array as BranotroThreeTabViewHolder. Its length must match the
        // three items below.
        tabLayout.setTabs(R.array.space_branotro_my_ew_buy, 0);
        tabLayout.setOnTabSelectedListener(this);

        // One factory per section class added to items below: feature, process and questions.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> delegates = new ArrayList<>();
        delegates.add(RenewProductFeatureViewHolder.factory);
        delegates.add(RenewServiceProcessViewHolder.ITEM_TYPE);
        delegates.add(RenewCommonQuestionViewHolder.factory);

        // Placeholders in tab order, handed to the adapter before any bind so tab scrolling has
        // targets from the start.
        items.add(new RenewProductFeatureViewHolder.ProductFeatureData());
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
            if (RenewBuyTabUtilsViewHolder.this.recyclerView == null || tabLayout == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int firstPosition = manager.findFirstVisibleItemPosition();
            // Guards against NO_POSITION (-1) and against positions with no matching tab.
            if (firstPosition >= 0 && firstPosition < tabLayout.getTabCount()) {
                tabLayout.selectTab(firstPosition);
            }
        }
    };


    @Override
    public void onBindData(Object object, int currentPosition) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (layoutParams != null) {
            // context must be an Activity for this cast. Height example: 2400 - 144 - 80 - 120 =
            // 2056 px.
            Activity activity = (Activity) context;
            int height = DisplayHelper.getInstance().getScreenHeight(activity);
            height -= context.getResources().getDimensionPixelSize(R.dimen.dp48);
            DisplayHelper.getInstance();
            height -= DeviceUtils.getStatusBarHeight();
            height -= NavigationBarUtils.getNavigationBarHeight(context);
            layoutParams.height = height;
        }
        rootView.setLayoutParams(layoutParams);
        // Sizing has already run for any data; only BuyTabData refreshes the sections.
        if (!(object instanceof BuyTabData)) {
            return;
        }
        BuyTabData data = (BuyTabData) object;
        BranotroQuestions.PurchaseInfo purchaseInfo = data.purchase;
        // The constructor placed three entries, so set(1) and set(2) stay in range. Position 0
        // keeps its empty ProductFeatureData.
        if (items.size() >= 3) {
            RenewServiceProcessViewHolder.RenewServiceProcessData processData = new RenewServiceProcessViewHolder.RenewServiceProcessData();
            // setAfterSale(false) marks the purchase flow. No location state or products are set
            // here, unlike in the after-sale holder.
            processData.setAfterSale(false);
            items.set(1, processData);

            RenewCommonQuestionViewHolder.QuestionData questionData = new RenewCommonQuestionViewHolder.QuestionData();
            questionData.setType(data.type);
            questionData.setServiceId(20001);
            // With a null purchase, the question section is still replaced but has no purchase
            // list set.
            if (purchaseInfo != null) {
                questionData.setPurchaseList(purchaseInfo.getPurchaseItems());
            }
            items.set(2, questionData);

            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
        }
        // Stored even when the size guard skips the refresh, for the next tab report.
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
        map.put("type", String.valueOf(serviceType));
        map.put("service_id", String.valueOf(20001));
        // 1-based: tab 0 reports "1" and tab 2 reports "3".
        map.put("button", String.valueOf(itemIndex + 1));
        ReportHelper.reportEvent("024|005|01|077", 2, map);
    }
}
