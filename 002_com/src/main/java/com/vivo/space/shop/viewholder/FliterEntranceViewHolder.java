/*
 * Shows a grid of filter entry shortcuts. bindData sets the floor's top margin, then builds a
 * FilterAdapter over the bean's filter items and a grid with 2 columns on tablets or 4 otherwise.
 * onItemClick handles a tapped entry: it records the click, opens the entry's link URL and reports
 * an analytics event carrying the tab name, position and title. FilterEntranceItemHolder keeps the
 * text and image views of one entry, and the factory inflates the floor and maps
 * FliterEntranceUiBean to this holder.
 */
package com.vivo.space.shop.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.shop.uibean.FliterEntranceUiBean;
import com.vivo.space.shop.uibean.ProductCommonUiBean;
import com.vivo.space.utils.JumpUtils;

import java.util.HashMap;

import an.EventTracker;
import yf.TrackHelper;

public class FliterEntranceViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final ViewGroup filterRootLayout;
    private final RecyclerView filterRecyclerView;
    /**
     * Fixed once in the constructor from the tablet check; binds never change it.
     */
    private final int spanCount;

    public FliterEntranceViewHolder(View view) {
        super(view);
        filterRootLayout = view.findViewById(com.vivo.space.shop.R.id.root_filter_layout);
        filterRecyclerView = view.findViewById(com.vivo.space.shop.R.id.rl_fliter_entrance);
        boolean isTablet = nm.DeviceUtils.isTablet(context);
        spanCount = isTablet ? 2 : 4;
    }

    /**
     * 绑定ViewHolder 数据
     */
    @Override
    public final void bindData(int position, Object data) {
        if (!(data instanceof FliterEntranceUiBean)) {
            return;
        }
        FliterEntranceUiBean uiBean = (FliterEntranceUiBean) data;
        ViewGroup filterRootLayout = this.filterRootLayout;
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) filterRootLayout.getLayoutParams();
        Context context = this.context;
        // The top margin is dp16 on the first floor and dp12 elsewhere; this step is skipped when
        // the root has no layout params.
        if (params != null) {
            params.topMargin = context.getResources().getDimensionPixelOffset(
                    uiBean.isFirstFloor() ? com.vivo.space.lib.R.dimen.dp16 : com.vivo.space.lib.R.dimen.dp12);
            filterRootLayout.setLayoutParams(params);
        }
        // A new adapter and layout manager are created on every bind and replace the previous
        // ones, so nothing from an earlier bind's grid is carried over.
        FilterAdapter adapter = new FilterAdapter(this, uiBean.getFliterUiBeans());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        RecyclerView recyclerView = filterRecyclerView;
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 快速点击过虑器 上报埋点
     */
    public final void onItemClick(ProductCommonUiBean uibean) {
        // Runs in this order: record the click, open the link, then report the event.
        TrackHelper.recordClick();
        String url = uibean.getImageLinkUrl();
        JumpUtils.openUrl(context, url, null);
        HashMap<String, String> params = new HashMap<>();
        params.put("tab_name", uibean.getCategoryName());
        // The position is sent as a decimal string; for example, 3 becomes "3".
        params.put("position", String.valueOf(uibean.getProductPosition()));
        params.put("title", uibean.getProductName());
        String typeYunying = "1";
        String idYunying = "022|012|01|077";
        // The type string is parsed to the int 1 before reporting, and the event id is passed
        // through unchanged.
        EventTracker.reportEvent(Integer.parseInt(typeYunying), idYunying, params);
    }

    /**
     * Plain holder for one filter entry's text and image views, read and written through static
     * accessors.
     */
    static final class FilterEntranceItemHolder {
        private TextView textView;
        private ImageView imageView;

        public FilterEntranceItemHolder() {
        }

        static TextView getTextView(FilterEntranceItemHolder h) {
            return h.textView;
        }

        static ImageView getImageView(FilterEntranceItemHolder h) {
            return h.imageView;
        }

        static void setTextView(FilterEntranceItemHolder h, TextView textView) {
            h.textView = textView;
        }

        static void setImageView(FilterEntranceItemHolder h, ImageView imageView) {
            h.imageView = imageView;
        }
    }

    /**
     * 创建FilterEntranceViewHolderFactory 类
     */
    public static final class FilterEntranceViewHolderFactory
            implements SmartRecyclerViewBaseViewHolder.Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.vivo.space.shop.R.layout.vivoshop_classify_fliter_entrance, parent, false);
            return new FliterEntranceViewHolder(view);
        }

        @Override
        public final Class getDataClass() {
            return FliterEntranceUiBean.class;
        }
    }
}
