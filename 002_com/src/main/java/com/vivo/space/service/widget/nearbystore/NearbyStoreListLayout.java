/*
 * Inflates a layout holding a RecyclerView and a divider, and shows either experience stores or
 * service outlets in the RecyclerView through one adapter. Each bind method hands its list to the
 * adapter, rebinds all rows, resets the list to wrap its content, marks the layout as tab mode and
 * then recolours the divider. The layout manager refuses vertical scrolling, so the list does not
 * scroll on its own. Configuration changes only rebind the rows.
 */
package com.vivo.space.service.widget.nearbystore;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;

import java.util.List;

import nearbystore.NearbyStoreData;

public class NearbyStoreListLayout extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private NearbyStoreRecyclerAdapter adapter;
    private View dividerLine;
    private boolean tabMode = false;

    public NearbyStoreListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearbyStoreListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.d("NearbyStoreListLayout", "NearbyStoreListLayout constructor");
        // context must be stored before setupLayoutManager runs, because updateDividerBackground
        // passes it to the night mode check.
        this.context = context;
        LayoutInflater.from(context).inflate(com.vivo.space.service.R.layout.space_service_nearby_store_list_layout, this, true);
        recyclerView = findViewById(com.vivo.space.service.R.id.nearby_store_list_recycler_view_rv);
        dividerLine = findViewById(com.vivo.space.service.R.id.divider_line);
        adapter = new NearbyStoreRecyclerAdapter(context);
        recyclerView.setAdapter(adapter);
        NightModeUtils.setViewNightMode(0, dividerLine);
        setupLayoutManager(context);
    }

    public final void setupLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager = new NonScrollingLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        updateDividerBackground();
    }

    public final void bindExperienceStore(
            NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup experienceStoreGroup) {
        LogUtils.d("NearbyStoreListLayout", "bindExperienceStoreView() isForTabMode=" + true);
        tabMode = true;
        // experienceStoreGroup must be non-null; the list it returns goes straight to the adapter.
        List<NearbyStoreData.NearbyStoreGroup.ExperienceStoreGroup.ExperienceStore> storeList = experienceStoreGroup.getExperienceStores();
        adapter.setStoreList(storeList);
        adapter.notifyDataSetChanged();
        // Reapplies wrap_content so the list height follows the new row count.
        resetRecyclerHeight2();
        updateDividerBackground();
    }

    public final void bindServiceOutlet(NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup serviceOutletGroup) {
        LogUtils.d("NearbyStoreListLayout", "bindServiceOutletView() isForTabMode=" + true);
        tabMode = true;
        List<NearbyStoreData.NearbyStoreGroup.ServiceOutletGroup.ServiceOutlet> storeList = serviceOutletGroup.getServiceOutlets();
        adapter.setServiceCenterList(storeList);
        adapter.notifyDataSetChanged();
        resetRecyclerHeight2();
        updateDividerBackground();
    }

    public final void resetRecyclerHeight2() {
        LogUtils.d("NearbyStoreListLayout", "resetRecyclerHeight()");
        // The cast needs the RecyclerView's parent in the inflated layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();

        params.height = LayoutParams.WRAP_CONTENT;
        params.width = LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(params);
    }

    /**
     * Picks the divider colour. In the layout editor it is always color_f2f2f2. At run time it is
     * color_26ffffff in night mode and color_f2f2f2 otherwise, in tab mode and out of it alike.
     */
    public final void updateDividerBackground() {
        if (isInEditMode()) {
            if (tabMode) {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2);
            } else {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2);
            }
            return;
        }

        if (tabMode) {
            if (NightModeUtils.isNightMode(context)) {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_26ffffff);
            } else {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2);
            }
        } else {
            if (NightModeUtils.isNightMode(context)) {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_26ffffff);
            } else {
                dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2);
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every row so the item views redraw for the new configuration; the divider colour
        // is not refreshed here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class that only turns off vertical scrolling and otherwise behaves as
     * LinearLayoutManager.
     */
    final class NonScrollingLayoutManager extends LinearLayoutManager {
        public NonScrollingLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
