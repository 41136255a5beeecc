package com.vivo.space.core.widget.recyclerview;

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

/**
 * Supports attachment of views to header / footer.
 * Calling {@link #setAdapter(RecyclerView.Adapter)} wraps the given adapter in a
 * {@link ProxyAdapter}, which displays the header and footer views around the inner adapter's items.
 */
public class HeaderAndFooterRecyclerView extends RecyclerView {

    /**
     * Header views, saves from {@link #addHeaderView(View)}.
     */
    @NonNull
    private final ArrayList<View> headerViews;

    /**
     * Footer views, saves from {@link #addFooterView(View)}.
     */
    @NonNull
    private final ArrayList<View> footerViews;

    /**
     * Proxy adapter wrapping the user adapter.
     */
    @NonNull
    private final ProxyAdapter proxyAdapter;

    /**
     * Constructor.
     *
     * @param context The {@link Context} employed by the super constructor.
     * @param attrs   The {@link AttributeSet} employed by the super constructor.
     */
    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor.
     *
     * @param context      The {@link Context} employed by the super constructor.
     * @param attrs        The {@link AttributeSet} employed by the super constructor.
     * @param defStyleAttr The {@code defStyleAttr} employed by the super constructor.
     */
    public HeaderAndFooterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
        // proxyAdapter must exist before the lookup is attached below. A lookup attached while the
        // super constructor ran got a null proxy and is attached again here.
        proxyAdapter = new ProxyAdapter(this);

        // Attach the span size lookup to a layout manager set by the super constructor
        attachSpanSizeLookup(getLayoutManager());
        // From here on RecyclerView always holds the proxy; getAdapter hides it.
        super.setAdapter(proxyAdapter);
    }

    public HeaderAndFooterRecyclerView() {
        super(null);
        throw new NullPointerException();
    }

    /**
     * {@inheritDoc}
     * Override for returning the real user adapter built against {@link ProxyAdapter}.
     */

    @Nullable
    @Override
    public final Adapter getAdapter() {
        // This is the user adapter. Positions RecyclerView reports count headers and footers, so
        // map them through getProxyAdapter.
        return proxyAdapter.getInnerAdapter();
    }

    /**
     * {@inheritDoc}
     * Override for wrapping the real user adapter in {@link ProxyAdapter}.
     *
     * @see ProxyAdapter#setInnerAdapter(RecyclerView.Adapter)
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unset adapter first
        super.setAdapter(null);

        // setHasStableIds throws once an adapter has observers, which is why the proxy is detached
        // first.
        if (adapter != null) {
            // Follow hasStableIds of the user adapter
            proxyAdapter.setHasStableIds(adapter.hasStableIds());
        } else {
            proxyAdapter.setHasStableIds(false);
        }

        // Set inner adapter as user one
        proxyAdapter.setInnerAdapter(adapter);

        // Then set proxyAdapter
        super.setAdapter(proxyAdapter);
    }

    /**
     * {@inheritDoc}
     * Override for attaching a {@link FixedSpanSizeLookup} to a new grid layout manager
     * and restoring the default lookup of the previous one.
     *
     * @see #attachSpanSizeLookup(LayoutManager)
     * @see FixedSpanSizeLookup#attach(GridLayoutManager, ProxyAdapter)
     */
    @Override
    public final void setLayoutManager(@Nullable LayoutManager layoutManager) {
        // Read before super replaces it, so its lookup can be restored afterwards.
        final LayoutManager lastLayoutManager = getLayoutManager();
        final LayoutManager newLayoutManager = layoutManager;

        // Attached before the manager is installed, so the first layout already uses the lookup.
        attachSpanSizeLookup(newLayoutManager);

        super.setLayoutManager(newLayoutManager);

        if (lastLayoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lastLayoutManager;

            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            // Only a lookup installed here is swapped back to the default; a user's own lookup on
            // the old manager is left alone.
            if (spanSizeLookup instanceof FixedSpanSizeLookup) {
                // Resume
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());

                // Clear
                FixedSpanSizeLookup spanSizeLookupAdapter = (FixedSpanSizeLookup) spanSizeLookup;
                spanSizeLookupAdapter.detach();
            }
        }
    }

    /**
     * {@inheritDoc}
     * Override for wrapping the real user adapter in {@link ProxyAdapter}.
     *
     * @see ProxyAdapter#setInnerAdapter(RecyclerView.Adapter)
     */
    @Override
    public final void swapAdapter(@Nullable Adapter adapter, boolean removeAndRecycleExistingViews) {
        // Swap out adapter first
        super.swapAdapter(null, removeAndRecycleExistingViews);

        // Same order as setAdapter: detach, copy stable ids, set inner adapter, reattach.
        if (adapter != null) {
            // Follow hasStableIds of the user adapter
            proxyAdapter.setHasStableIds(adapter.hasStableIds());
        } else {
            proxyAdapter.setHasStableIds(false);
        }

        // Set inner adapter as user one
        proxyAdapter.setInnerAdapter(adapter);

        // Then set proxyAdapter
        super.swapAdapter(proxyAdapter, removeAndRecycleExistingViews);
    }

    /**
     * Attach a {@link FixedSpanSizeLookup} to a grid layout manager, unless it already uses
     * another custom span size lookup.
     *
     * @param layoutManager The {@link LayoutManager} concerned.
     *
     * @see FixedSpanSizeLookup
     * @see GridLayoutManager#setSpanSizeLookup(GridLayoutManager.SpanSizeLookup)
     */
    private void attachSpanSizeLookup(@Nullable LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            FixedSpanSizeLookup spanSizeLookupAdapter = null;

            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // A lookup the user set is kept, and nothing is attached. An existing
            // FixedSpanSizeLookup is reused and bound to this proxy.
            if (spanSizeLookup == null || spanSizeLookup instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                spanSizeLookupAdapter = new FixedSpanSizeLookup();
                gridLayoutManager.setSpanSizeLookup(spanSizeLookupAdapter);
            } else if (spanSizeLookup instanceof FixedSpanSizeLookup) {
                spanSizeLookupAdapter = (FixedSpanSizeLookup) spanSizeLookup;
            }

            if (spanSizeLookupAdapter != null) {
                spanSizeLookupAdapter.attach(gridLayoutManager, proxyAdapter);
            }
        }
    }

    /**
     * Add a header view.
     *
     * @param headerView The header view to be added.
     */
    public final void addHeaderView(@NonNull View headerView) {
        // List and proxy change together so getHeaderCount matches what the proxy shows.
        headerViews.add(headerView);
        proxyAdapter.addHeaderView(headerView, null);
    }

    /**
     * Insert a header view at the beginning.
     *
     * @param headerView The header view to be inserted.
     */
    public final void insertHeaderView(@NonNull View headerView) {
        headerViews.add(0, headerView);
        // Index 0 puts it before existing headers; addHeaderView passes null to append.
        proxyAdapter.addHeaderView(headerView, 0);
    }

    /**
     * Remove the first header view.
     */
    public final void removeFirstHeaderView() {
        // Throws IndexOutOfBoundsException when there are no headers.
        View headerView = headerViews.remove(0);
        proxyAdapter.removeHeaderView(headerView, 0);
    }

    /**
     * Get header count.
     *
     * @return Total count of header views.
     */
    public final int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Get header views.
     *
     * @return All header views, please modify wisely.
     */
    @NonNull
    public final ArrayList<View> getHeaderViews() {
        // Live list; editing it bypasses the proxy adapter.
        return headerViews;
    }

    /**
     * Add a footer view.
     *
     * @param footerView The footer view to be added.
     */
    public final void addFooterView(@NonNull View footerView) {
        footerViews.add(footerView);
        proxyAdapter.addFooterView(footerView);
    }

    /**
     * Remove the first footer view.
     */
    public final void removeFirstFooterView() {
        // Throws IndexOutOfBoundsException when there are no footers.
        View footerView = footerViews.remove(0);
        proxyAdapter.removeFooterView(footerView, 0);
    }

    /**
     * Remove a footer view.
     *
     * @param footerView The footer view to be removed.
     */
    public final void removeFooterView(@NonNull View footerView) {
        // A view not in the list leaves the list unchanged, but the proxy is still asked to remove
        // it.
        footerViews.remove(footerView);
        proxyAdapter.removeFooterView(footerView, null);
    }

    /**
     * Get footer count.
     *
     * @return Total count of footer views.
     */
    public final int getFooterCount() {
        return footerViews.size();
    }

    /**
     * Get footer views.
     *
     * @return All footer views, please modify wisely.
     */
    @NonNull
    public final ArrayList<View> getFooterViews() {
        // Live list; editing it bypasses the proxy adapter.
        return footerViews;
    }

    /**
     * Get the {@link LinearLayout} container of a {@link FixedViewHolder}, taken from the
     * recycled view pool or newly created, then put back into the pool.
     *
     * @return A {@link LinearLayout} container.
     */
    @NonNull
    public final LinearLayout getHeaderContainer() {
        return getFixedContainer(ProxyAdapter.HEADER_VIEW_TYPE);
    }

    /**
     * The container of the footer row, as a parent to inflate footer views against.
     */
    @NonNull
    public final LinearLayout getFooterContainer() {
        return getFixedContainer(ProxyAdapter.FOOTER_VIEW_TYPE);
    }

    @NonNull
    private LinearLayout getFixedContainer(int viewType) {
        // Lookup and creation use the same view type, and the holder made for it must be a
        // FixedViewHolder.
        RecyclerView.ViewHolder viewHolder = getRecycledViewPool().getRecycledView(viewType);
        if (viewHolder == null) {
            viewHolder = proxyAdapter.createViewHolder(this, viewType);
        }
        // Returned to the pool so a later header row reuses this holder and container.
        getRecycledViewPool().putRecycledView(viewHolder);
        return FixedViewHolder.fromHolder(viewHolder).getContainer();
    }

    /**
     * Get the proxy adapter.
     *
     * @return {@link #proxyAdapter} field.
     */
    @NonNull
    public final ProxyAdapter getProxyAdapter() {
        return proxyAdapter;
    }

}
