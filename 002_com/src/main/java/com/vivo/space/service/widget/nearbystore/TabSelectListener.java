/*
 * Tab callback for NearbyStoreTabLayout. In a, it sets the more text and curTab from the tab
 * position. It saves the position when the layout's source is 1, then refreshes which views the
 * layout shows. b and c do nothing.
 */
package com.vivo.space.service.widget.nearbystore;

import com.vivo.space.service.R;
import android.content.res.Resources;
import android.widget.TextView;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

/**
 * The type Tab select listener.
 */
final class TabSelectListener implements VTabLayoutInternal.k_2 {

	private final NearbyStoreTabLayout tabLayout;

	/**
	 * Instantiates a new Tab select listener.
	 *
	 * @param tabLayout the tab layout
	 */
	TabSelectListener(NearbyStoreTabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	/**
	 * On tab selected.
	 *
	 * @param tab the tab
	 */
	@Override
	public void a(VTabLayoutInternal.n_2 tab) {
        LogUtils.d("NearbyStoreTabLayout", "onTabSelected tab.getPosition() = " + tab.h());
		int position = tab.h();
        NearbyStoreTabLayout tabLayout = this.tabLayout;
		// Position 0 maps to curTab 0 with the all-stores text. Any other position maps to 1, so a
		// third tab would still count as service centers.
		if (position == 0) {
			TextView moreTextView = NearbyStoreTabLayout.getMoreTextView(tabLayout);
			Resources res = NearbyStoreTabLayout.getRes(tabLayout);
			moreTextView.setText(res.getString(R.string.space_service_nearby_store_all_store));
            NearbyStoreTabLayout.setCurTab(tabLayout, 0);
		} else {
			TextView moreTextView = NearbyStoreTabLayout.getMoreTextView(tabLayout);
            Resources res = NearbyStoreTabLayout.getRes(tabLayout);
			moreTextView.setText(res.getString(R.string.space_service_nearby_store_all_network));
            NearbyStoreTabLayout.setCurTab(tabLayout, 1);
		}

        int source = NearbyStoreTabLayout.getSource(tabLayout);
		// Only source 1 stores the position under "report_center_source_tab" in CachePreferences.
		if (source == 1) {
			CachePreferences.getInstance().putInt("report_center_source_tab", tab.h());
		}

		// Runs after curTab is set, because handleViewState reads curTab to choose the visible
		// list.
		NearbyStoreTabLayout.refreshViewState(tabLayout);
	}

	@Override
	public void b(VTabLayoutInternal.n_2 tab) {
	}

	@Override
	public void c(VTabLayoutInternal.n_2 tab) {
	}
}
