/*
 * Shows a horizontal, scrollable strip of series entries and tracks their exposure. The
 * constructor inflates the layout into this view, onFinishInflate finds the list, sets its spacing
 * and attaches the exposure scroll listener, and setDataSource then fills or refreshes the
 * adapter. setDataSource uses contentView and recyclerView without null checks, so it must run
 * only after inflation has finished.
 */
package com.vivo.space.search.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.HorizonSlideRecycleView;
import com.vivo.space.search.R;
import com.vivo.space.search.data.SearchSeriesEntry;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.report.SearchSeriesExposure;

import java.util.List;

public class SearchSeriesView extends RelativeLayout {
    private Context context;
    private LinearLayout contentView;
    private HorizonSlideRecycleView recyclerView;
    private RecyclerViewQuickAdapter<SearchSeriesEntry> adapter;
    private SearchSeriesItem seriesItem;
    private SearchSeriesExposure exposure;
    private RecyclerViewItemDecoration itemDecoration;
    /**
     * Cap on how many entries are shown; resetMaxCount puts it back to 8.
     */
    private int maxCount = 8;

    public SearchSeriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSeriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this view lets onFinishInflate find the children by id.
        LayoutInflater.from(context).inflate(R.layout.space_search_related_series_layout, this, true);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.content);
        recyclerView = findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        Resources resources = getResources();
        // Items are spaced by the 8dp resource, with the 12dp resource used at the strip's edges.
        itemDecoration = new RecyclerViewItemDecoration(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8));
        itemDecoration.setEdgeSpacing(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12));

        recyclerView.addItemDecoration(itemDecoration);


        recyclerView.setHasFixedSize(true);

        exposure = new SearchSeriesExposure();
        // Registered as a scroll listener so exposure sees the list as it scrolls.
        recyclerView.addOnScrollListener(exposure);
    }

    public final void setDataSource(SearchSeriesItem seriesItem) {
        boolean dataChanged = false;
        // The background is picked again on every bind, so a theme change shows on the next call.
        if (ThemeUtils.isNightMode(context)) {
            contentView.setBackgroundResource(com.vivo.space.lib.R.color.color_1e1e1e);
        } else {
            contentView.setBackgroundResource(com.vivo.space.lib.R.color.color_ffffff);
        }
        if (seriesItem != null) {
            // dataChanged becomes true when the new item is non-null and the stored item is null
            // or has a different unique id.
            if (this.seriesItem == null || this.seriesItem.getUniqueId() != seriesItem.getUniqueId()) {
                dataChanged = true;
            }
        }
        if (seriesItem != null) {
            List<SearchSeriesEntry> list = seriesItem.getList();
            if (list != null && list.size() > 0) {
                // show at most maxCount series
                if (list.size() > maxCount) {
                    // For example, 10 entries become a view of the first 8, indexes 0 to 7.
                    list = list.subList(0, maxCount);
                }
                if (itemDecoration != null) {
                    // With 8 entries this marks index 7 as the last one.
                    itemDecoration.setLastPosition(list.size() - 1);
                }
                // The first bind always builds the adapter; later binds swap the data only when
                // the id differs. A null or empty list leaves the previous entries on screen.
                if (adapter == null) {
                    adapter = new SearchSeriesAdapter(this, list);
                    recyclerView.setAdapter(adapter);
                } else if (dataChanged) {
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // A null item is stored too, so the next non-null item counts as changed.
        this.seriesItem = seriesItem;
        if (exposure != null) {
            exposure.bindItem(seriesItem);
        }
        androidx.appcompat.graphics.drawable.a_2.e("setDataSource dataChanged: ", "SearchRelatedSeriesView", dataChanged);
    }

    /**
     * Sends the exposure report for the currently bound item.
     */
    public final void reportExposure() {
        if (exposure != null) {
            exposure.reportExposure();
        }
    }

    public final void resetMaxCount() {
        this.maxCount = 8;
    }
}
