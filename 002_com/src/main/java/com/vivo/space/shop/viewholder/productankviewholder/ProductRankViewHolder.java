/*
 * Binds a ProductRankUiBean floor made of three parts: a horizontal row of rank titles, a grid of
 * the selected title's products, and a "more" area that opens moreUrl. onBindData takes the bean's
 * list into rankItems and gives it to the title adapter. It keeps selectedIndex in range, marks
 * that item as the only checked one, and loads its products into the grid. selectTab swaps the
 * grid to another title, refreshes both adapters and reports one exposure event per product.
 * rankItems, selectedIndex and moreUrl are shared between binding, tab selection and the more
 * click, so they must stay in step.
 */
package com.vivo.space.shop.viewholder.productankviewholder;

import app.stats.VivoDataReportUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.CommonConstants;
import com.vivo.space.lib.utils.AppLogger;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.shop.R;
import com.vivo.space.shop.uibean.ProductRankUiBean;
import com.vivo.space.shop.uibean.ProductRankUiItemBean;
import com.vivo.space.utils.JumpUtils;
import screen.LayoutUtils;
import device.DeviceUtils;
import shoptrack.ShopTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Floor holder showing a row of rank titles above a grid of products for the selected title.
 * selectedIndex keeps its value across binds, so a rebind shows the tab at that same position
 * when it exists.
 */
public class ProductRankViewHolder extends SmartRecyclerViewBaseViewHolder {

    private final SpaceConstraintLayout rootLayout;
    private final View moreLayout;

    ProductRankTitleAdapter titleAdapter;
    RecyclerView contentRecyclerView;
    /**
     * Kept as a field so onBindData and selectTab can change its span count when the screen's span
     * count changes.
     */
    private final GridLayoutManager contentLayoutManager;
    ProductRankContentAdapter contentAdapter;

    List<ProductRankUiItemBean> rankItems;
    /**
     * URL of the selected rank item. onBindData and selectTab set it, and the more click reads it.
     * It stays null until a bind finds a valid selected item.
     */
    private String moreUrl;
    /**
     * Index into rankItems of the tab on show. selectTab changes it after reporting, and
     * onBindData resets it to 0 when it is past the end. Starts at 0, so the first bind shows the
     * first tab.
     */
    private int selectedIndex = 0;

    public ProductRankViewHolder(View itemView) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.rank_root_layout);
        moreLayout = itemView.findViewById(R.id.more_layout);

        RecyclerView titleRecycleview = itemView.findViewById(R.id.title_recycleview);
        titleRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        contentRecyclerView = itemView.findViewById(R.id.content_recycleview);
        int spanCount = LayoutUtils.getSpanCount(getContext());
        // The span count is read once here. Later binds update it only under the rule in
        // onBindData.
        contentLayoutManager = new NonScrollableGridLayoutManager(getContext(), spanCount);
        contentRecyclerView.setLayoutManager(contentLayoutManager);

        titleAdapter = new ProductRankTitleAdapter(getContext(), new ArrayList<>());
        // The title adapter gets a reference to this holder so it can reach it after construction.
        titleAdapter.setHolder(this);
        titleRecycleview.setAdapter(titleAdapter);

        contentAdapter = new ProductRankContentAdapter(getContext(), new ArrayList<>());
        contentRecyclerView.setAdapter(contentAdapter);

        // The report uses the tab name of the selected item's first product and the item's title.
        // Any exception is only logged, and the jump below still runs. Such exceptions include
        // rankItems being null before the first bind, an empty product list, or an index out of
        // range.
        moreLayout.setOnClickListener(v -> {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("tab_name", rankItems.get(selectedIndex).getProductItems().get(0).getTabName());
                params.put("sub_tab", rankItems.get(selectedIndex).getTitle());
                VivoDataReportUtils.reportEvent(1, "022|013|01|077", params);
            } catch (Exception e) {
                AppLogger.e(ProductRankViewHolder.class.getSimpleName(), "mMoreLayout click get params is error");
            }
            ShopTracker.record();
            JumpUtils.jumpByUrl(getContext(), moreUrl, null);
        });

        // Sizes are applied at construction and again at the end of every successful bind.
        applyLayoutDimens();
    }

    /**
     * Each call passes two dimension resources to LayoutUtils.setViewSize. On a large screen the
     * root and the grid get the larger pair. The more area gets the same pair on every screen.
     */
    private void applyLayoutDimens() {
        LayoutUtils.setViewSize(getContext(), rootLayout,
                DeviceUtils.isLargeScreen(getContext()) ? com.vivo.space.lib.R.dimen.dp187 : com.vivo.space.lib.R.dimen.dp165,
                DeviceUtils.isLargeScreen(getContext()) ? com.vivo.space.lib.R.dimen.dp207 : com.vivo.space.lib.R.dimen.dp190);
        LayoutUtils.setViewSize(getContext(), contentRecyclerView,
                DeviceUtils.isLargeScreen(getContext()) ? com.vivo.space.lib.R.dimen.dp130 : com.vivo.space.lib.R.dimen.dp110,
                DeviceUtils.isLargeScreen(getContext()) ? com.vivo.space.lib.R.dimen.dp143 : com.vivo.space.lib.R.dimen.dp126);
        LayoutUtils.setViewSize(getContext(), moreLayout, com.vivo.space.lib.R.dimen.dp103, com.vivo.space.lib.R.dimen.dp123);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onBindData(int position, Object object) {
        // Any other object is ignored and leaves the views showing the previous data.
        if (!(object instanceof ProductRankUiBean)) {
            return;
        }
        com.vivo.space.lib.utils.CommonConstants.applyNightModeFlag(0, itemView);

        // Chosen on every bind, so a night-mode change shows up the next time the floor is bound.
        int backgroundRes = CommonConstants.isNightMode(getContext()) ? R.drawable.vivoshop_product_rank_bg_dark : R.drawable.vivoshop_product_rank_bg;
        rootLayout.setBackgroundResource(backgroundRes);
        ProductRankUiBean bean = (ProductRankUiBean) object;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
        if (params != null) {
            // Set on each bind, to dp16 for the first floor or to 0 for others, because a recycled
            // holder may still carry the other value.
            params.topMargin = bean.isFirstFloor() ? getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16) : 0;
            rootLayout.setLayoutParams(params);
        }

        rankItems = bean.getProductItems();
        // Keeps the index from an earlier bind only when it still fits. For example, index 3 with
        // a new list of 2 items becomes 0.
        if (selectedIndex >= rankItems.size()) {
            selectedIndex = 0;
        }
        titleAdapter.setItems(rankItems);
        titleAdapter.notifyDataSetChanged();

        // With an empty list, or a null item at the index, this block is skipped. The grid,
        // moreUrl and check flags then keep their earlier values.
        if (selectedIndex < rankItems.size() && rankItems.get(selectedIndex) != null) {
            int nowSpanCount = LayoutUtils.getSpanCount(getContext());
            GridLayoutManager layoutManager = contentLayoutManager;
            // Changes the span count only when it differs and the screen is large or the new count
            // is at least 3. For example, on a non-large screen a change from 4 to 2 is not
            // applied and the grid stays at 4.
            if (layoutManager != null &&
                    layoutManager.getSpanCount() != nowSpanCount
                    && (DeviceUtils.isLargeScreen(getContext()) || nowSpanCount >= 3)) {
                layoutManager.setSpanCount(nowSpanCount);
            }

            contentAdapter.setItems(rankItems.get(selectedIndex).getProductItems());
            contentAdapter.notifyDataSetChanged();
            moreUrl = rankItems.get(selectedIndex).getUrl();

            ProductRankUiItemBean cbean = rankItems.get(selectedIndex);
            // All flags are cleared first (null items skipped), then the selected one is set, so
            // exactly one item is checked.
            for (ProductRankUiItemBean productRankUiItemBean : rankItems) {
                if (productRankUiItemBean != null) {
                    productRankUiItemBean.setIsCheck(false);
                }
            }
            cbean.setIsCheck(true);
        }

        applyLayoutDimens();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void selectTab(int position) {
        if (contentAdapter != null && rankItems != null && position < rankItems.size()) {
            ProductRankUiItemBean bean = rankItems.get(position);
            for (ProductRankUiItemBean item : rankItems) {
                item.setIsCheck(false);
            }
            bean.setIsCheck(true);
            int nowSpanCount = LayoutUtils.getSpanCount(getContext());
            GridLayoutManager layoutManager = contentLayoutManager;
            if (layoutManager != null &&
                    layoutManager.getSpanCount() != nowSpanCount
                    && (DeviceUtils.isLargeScreen(getContext()) || nowSpanCount >= 3)) {
                layoutManager.setSpanCount(nowSpanCount);
            }
            contentAdapter.setItems(bean.getProductItems());
            contentAdapter.notifyDataSetChanged();
            titleAdapter.notifyDataSetChanged();
            moreUrl = bean.getUrl();

            // Only the item just checked matches. One event is sent per product with a non-empty
            // spu id, and position is the product's index in the full list. For example, with
            // products A (has spu), B (no spu) and C (has spu), events go out for positions 0 and
            // 2.
            for (ProductRankUiItemBean itemBean : rankItems) {
                if (itemBean != null && itemBean.getIsCheck()) {
                    List<ProductRankUiItemBean.ProductItem> products = itemBean.getProductItems();
                    int productSize = products.size();
                    for (int j = 0; j < productSize; j++) {
                        ProductRankUiItemBean.ProductItem product = products.get(j);
                        if (product != null && !TextUtils.isEmpty(product.getSpuId())) {
                            HashMap<String, String> tabProductParams = new HashMap<>();
                            tabProductParams.put("tab_name", product.getTabName());
                            tabProductParams.put("sub_tab", itemBean.getTitle());
                            tabProductParams.put("position", String.valueOf(j));
                            tabProductParams.put("spu_id", product.getSpuId());
                            VivoDataReportUtils.reportEvent(1, "022|011|02|077", tabProductParams);
                        }
                    }
                }
            }
            // Updated only after reporting, so the more click and later binds use the new tab.
            selectedIndex = position;
        }
    }

    /**
     * Ties ProductRankUiBean data to this holder for the smart recycler view.
     */
    public static final class ViewHolderFactory implements SmartRecyclerViewBaseViewHolder.Factory {
        @Override
        public final Class<ProductRankUiBean> getDataClass() {
            return ProductRankUiBean.class;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false because the RecyclerView attaches the item view
            // itself.
            return new ProductRankViewHolder(inflater.inflate(R.layout.vivoshop_classify_product_rank_floor, parent, false));
        }
    }

}
