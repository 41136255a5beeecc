/*
 * Binding shared by the product floor holders: a title with side divider lines, tinted for the
 * theme, and a nested grid RecyclerView of product beans. A subclass must call initLayoutManager
 * from its constructor. It may call updateSpanCount before delegating to bindData. It supplies the
 * abstract getLayoutId and bindItem, and this holder is passed to the adapter it creates. That
 * adapter is created on the first bind with a non-empty list and reused afterwards. uiBean and
 * dataList stay readable by subclasses after bindData returns.
 */
package com.vivo.space.shop.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vivo.space.appwidget.DarkModeUtils;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.shop.R;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.shop.uibean.ProductMultiCommonUiBean;

import java.util.List;

import logging.Logger;

public abstract class ProductMultiCommonViewHolder extends SmartRecyclerViewBaseViewHolder {

    protected final HeaderAndFooterRecyclerView recyclerView; //列表
    protected final LinearLayout dividerView; // 分隔线
    private final TextView titleView; // 标题
    private final SpaceVDivider leftDivider; // 左侧竖线
    private final SpaceVDivider rightDivider; // 右侧竖线

    /**
     * Null until initLayoutManager runs; updateSpanCount dereferences it without a check.
     */
    private GridLayoutManager layoutManager;

    /**
     * Set on every bind that receives a ProductMultiCommonUiBean, before the empty-list check, so
     * subclasses see the latest bean even when no products are shown.
     */
    protected ProductMultiCommonUiBean uiBean;
    protected List<ProductCommonUiBean> dataList;
    protected RecyclerViewQuickAdapter adapter;

    public ProductMultiCommonViewHolder(View itemView) {
        super(itemView);

        dividerView = itemView.findViewById(R.id.divider_view);
        titleView = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.shop_product_multi_rv);
        leftDivider = itemView.findViewById(R.id.left);
        rightDivider = itemView.findViewById(R.id.right);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void bindData(int position, Object data) {
        // Any other data type leaves every view and field as the previous bind left them.
        if (!(data instanceof ProductMultiCommonUiBean)) {
            return;
        }

        Context context = getContext();
        Resources resources = context.getResources();
        // Both side lines and the title are recoloured on every bind, so a recycled holder follows
        // the current dark mode setting.
        boolean isDarkMode = DarkModeUtils.isDarkMode(context);
        int leftDividerColor = resources.getColor(isDarkMode ? com.vivo.space.lib.R.color.color_33ffffff :
                R.color.vivoshop_color_E1E4EA);
        leftDivider.setDividerColor(leftDividerColor);
        int rightDividerColor = resources.getColor(isDarkMode ? com.vivo.space.lib.R.color.color_33ffffff :
                R.color.vivoshop_color_E1E4EA);
        rightDivider.setDividerColor(rightDividerColor);
        int titleColor = resources.getColor(isDarkMode ?
                com.vivo.space.lib.R.color.color_73ffffff : com.vivo.space.lib.R.color.color_aaaaaa);
        titleView.setTextColor(titleColor);

        uiBean = (ProductMultiCommonUiBean) data;

        Logger.d(position, "onBindData and position = ", "MultiHorizontalRecProductVH");
        dataList = uiBean.getProductCommonUiBeanList();
        // A null or empty list returns before the divider and the adapter are touched, so both
        // keep the state of the previous bind.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // The divider row, title included, shows only when a part name exists and the bean asks
        // for a divider; otherwise the whole row is gone.
        if (!TextUtils.isEmpty(uiBean.getPartName()) && uiBean.isShowDivder()) {
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText(uiBean.getPartName());
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // One adapter per holder: later binds swap its data and redraw everything instead of
        // creating a new adapter.
        if (adapter != null) {
            adapter.setData(dataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ProductMultiAdapter(this, dataList);
            recyclerView.setAdapter(adapter);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(RecyclerViewQuickAdapter.VH item, Object itemData);

    protected final void initLayoutManager(int spanCount) {
        // Values below 1 are raised to 1, so a column count of 0 still gives a one-column grid.
        layoutManager = new GridLayoutManager(super.getContext(), Math.max(spanCount, 1));
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void updateSpanCount(int spanCount) {
        // Counts below 1 and unchanged counts are ignored, so the grid keeps its last valid column
        // count; a current count of 3 with a request of 0 stays at 3.
        if (layoutManager.getSpanCount() != spanCount && spanCount >= 1) {
            layoutManager.setSpanCount(spanCount);
        }
    }
}
