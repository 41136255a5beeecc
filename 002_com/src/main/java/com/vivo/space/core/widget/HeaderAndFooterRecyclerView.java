/*
 * A RecyclerView that keeps ordered lists of header and footer views and always installs its own
 * proxy adapter as the real adapter, with the caller's adapter held inside that proxy. Each add,
 * insert and remove call changes the local list first and then forwards the same change to the
 * proxy, so both must stay in step. When the layout manager is a grid, a span-size lookup is
 * attached to the proxy, and a grid manager that is being replaced gets its default lookup back.
 * getAdapter hands back the inner adapter, not the proxy.
 */
package com.vivo.space.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterRecyclerView extends RecyclerView {
    private final ArrayList<View> headerViews = new ArrayList();
    private final ArrayList<View> footerViews = new ArrayList();
    private final ProxyAdapter proxyAdapter = new ProxyAdapter(this);

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor may already have built a layout manager from XML attributes; if
        // there is none, the instanceof check in setupSpanSizeLookup simply fails.
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        this.setupSpanSizeLookup(layoutManager);

        super.setAdapter(this.proxyAdapter);
    }

    /**
     * A missing or default lookup is replaced by a new HeaderFooterSpanSizeLookup and an existing
     * one is reused, but any other custom lookup is left in place with nothing attached.
     */
    private void setupSpanSizeLookup(@Nullable RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            HeaderFooterSpanSizeLookup lookup = null;
            if (spanSizeLookup != null && !(spanSizeLookup instanceof GridLayoutManager.DefaultSpanSizeLookup)) {
                if (spanSizeLookup instanceof HeaderFooterSpanSizeLookup) {
                    lookup = (HeaderFooterSpanSizeLookup)spanSizeLookup;
                }
            } else {
                lookup = new HeaderFooterSpanSizeLookup();

                gridLayoutManager.setSpanSizeLookup(lookup);
            }

            if (lookup != null) {
                lookup.attach(gridLayoutManager, this.proxyAdapter);
            }
        }
    }

    public final void addFooterView(@NonNull View view) {
        this.footerViews.add(view);
        this.proxyAdapter.addFooterView(view);
    }

    public final void addHeaderView(@NonNull View view) {
        this.headerViews.add(view);
        // No position is passed here, unlike insertHeaderView, which passes 0 to match the
        // insertion at the front of the list.
        this.proxyAdapter.addHeaderView(view, (Integer)null);
    }

    public final void insertHeaderView(@NonNull View view) {
        this.headerViews.add(0, view);
        this.proxyAdapter.addHeaderView(view, 0);
    }

    @NonNull
    public final LinearLayout createFixedItemView() {
        // -2147483647 is the view type of the fixed header/footer container
        Object holder = this.getRecycledViewPool().getRecycledView(-2147483647);
        if (holder == null) {
            holder = this.proxyAdapter.createViewHolder(this, -2147483647);
        }

        // getRecycledView takes the holder out of the pool, so it is put back here; the method
        // only borrows it to reach its container.
        this.getRecycledViewPool().putRecycledView((ViewHolder)holder);
        return FixedViewHolder.fromHolder((ViewHolder)holder).getContainer();
    }

    public final void removeFirstFooterView() {
        // Throws IndexOutOfBoundsException when there are no footers.
        View view = this.footerViews.remove(0);
        this.proxyAdapter.removeFooterView(view, 0);
    }

    public final void removeFooterView(@NonNull View view) {
        // Removes only the first equal entry and does nothing if the view is absent, yet the proxy
        // is still called.
        this.footerViews.remove(view);
        this.proxyAdapter.removeFooterView(view, (Integer)null);
    }

    public final void removeFirstHeaderView() {
        View view = this.headerViews.remove(0);
        this.proxyAdapter.removeHeaderView(view, 0);
    }

    @Override
    @Nullable
    public final Adapter getAdapter() {
        // Callers see their own adapter; getProxyAdapter is the way to reach the proxy.
        return this.proxyAdapter.getInnerAdapter();
    }

    @NonNull
    final List<View> getFooterViews() {
        // The live list is returned, so changes made through it bypass the proxy.
        return this.footerViews;
    }

    public final int getFooterViewsCount() {
        return this.footerViews.size();
    }

    @NonNull
    final List<View> getHeaderViews() {
        return this.headerViews;
    }

    public final int getHeaderViewsCount() {
        return this.headerViews.size();
    }

    @NonNull
    public final ProxyAdapter getProxyAdapter() {
        return this.proxyAdapter;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The proxy is detached first because setHasStableIds throws while the adapter has
        // registered observers.
        super.setAdapter((Adapter)null);
        if (adapter != null) {
            // The proxy mirrors the inner adapter's stable-id setting, and a null adapter counts
            // as false.
            this.proxyAdapter.setHasStableIds(adapter.hasStableIds());
        } else {
            this.proxyAdapter.setHasStableIds(false);
        }

        this.proxyAdapter.setInnerAdapter(adapter);
        super.setAdapter(this.proxyAdapter);
    }

    @Override
    public final void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        RecyclerView.LayoutManager oldLayoutManager = this.getLayoutManager();
        // The lookup is installed before super so the new grid uses it from its first layout.
        this.setupSpanSizeLookup(layoutManager);

        super.setLayoutManager(layoutManager);

        if (oldLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager)oldLayoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            if (spanSizeLookup instanceof HeaderFooterSpanSizeLookup) {
                // The old grid gets a default lookup so it stops consulting the proxy, and then
                // the header/footer lookup is detached.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
                ((HeaderFooterSpanSizeLookup)spanSizeLookup).detach();
            }
        }
    }

    @Override
    public final void swapAdapter(@Nullable Adapter adapter, boolean removeAndRecycleExistingViews) {
        // This follows the same detach, stable-id and reattach order as setAdapter.
        super.swapAdapter((Adapter)null, removeAndRecycleExistingViews);
        if (adapter != null) {
            this.proxyAdapter.setHasStableIds(adapter.hasStableIds());
        } else {
            this.proxyAdapter.setHasStableIds(false);
        }

        this.proxyAdapter.setInnerAdapter(adapter);
        super.swapAdapter(this.proxyAdapter, removeAndRecycleExistingViews);
    }
}
