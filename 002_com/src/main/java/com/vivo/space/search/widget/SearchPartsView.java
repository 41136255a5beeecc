/*
 * Shows a horizontal strip of parts elements for one SearchPartsItem, at most maxItemCount of
 * them, through a lazily created adapter. onFinishInflate creates the item decoration and the
 * scroll-driven exposure reporter. setData null-checks both, so if it runs before inflation
 * finishes it neither updates spacing nor binds the item for exposure.
 */
package com.vivo.space.search.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.data.SearchPartsElement;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.report.SearchPartsExposure;

import java.util.List;

public class SearchPartsView extends HorizonSlideRecycleView {
    private Resources resources;

    private RecyclerViewItemDecoration itemDecoration;

    private RecyclerViewQuickAdapter<SearchPartsElement> adapter;
    private SearchPartsItem currentItem;
    private SearchPartsExposure exposure;

    private int maxItemCount = 8;

    public SearchPartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPartsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        resources = context.getResources();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        setHasFixedSize(true);

        // Items are spaced by the dp9 dimension with dp12 at both ends; setData later gives the
        // decoration the index of the last shown item.
        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(R.dimen.dp9));
        itemDecoration.setEdgeSpace(resources.getDimensionPixelOffset(R.dimen.dp12));
        addItemDecoration(itemDecoration);

        // Registered as a scroll listener so exposure can follow scrolling.
        exposure = new SearchPartsExposure();
        addOnScrollListener(exposure);
    }

    public final void setData(SearchPartsItem item) {
        boolean dataChanged = false;
        // Counts as changed only when a previous item exists and its unique id differs, so the
        // first call is never a change.
        if (currentItem != null && currentItem.getUniqueId() != item.getUniqueId()) {
            dataChanged = true;
        }
        List<SearchPartsElement> elements = item.getList();
        if (elements != null && elements.size() > 0) {
            // For example, 12 elements are cut to the first 8, and the decoration is told the last
            // position is 7.
            if (elements.size() > maxItemCount) {
                elements = elements.subList(0, maxItemCount);
            }

            if (itemDecoration != null) {
                itemDecoration.setLastPosition(elements.size() - 1);
            }

            // The first non-empty item creates the adapter. After that the list is swapped only on
            // an id change, so setting an item with the same id again keeps the old list.
            if (adapter == null) {
                adapter = new SearchPartsAdapter(this, elements);
                setAdapter(adapter);
            } else {
                if (dataChanged) {
                    adapter.setDataList(elements);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The item is stored and bound for exposure even when its list is empty or null.
        currentItem = item;
        if (exposure != null) {
            exposure.bindItem(item);
        }
        androidx.appcompat.graphics.drawable.a_2.e("setDataSource dataChanged: ", "SearchPartsView", dataChanged);
    }

    public final void resetMaxItemCount() {
        maxItemCount = 8;
    }

    public final void reportExposure(String keyword) {
        if (exposure != null) {
            exposure.reportExposure();
        }
    }
}
