package com.vivo.space.service.widget.nearbystore;

import android.view.View;

import com.vivo.space.service.centerpage.ServiceCenterLocateEvent;
import com.vivo.space.service.widget.LocationState;

import org.greenrobot.eventbus.EventBus;
import app.location2.LocationStatsReporter;
import app.service.event.NearbyStoreLocateEvent;

/**
 * The type Location open listener.
 */
final class LocationOpenListener implements View.OnClickListener {

	private final NearbyStoreTabLayout tabLayout;
	private final int source;

	/**
	 * Instantiates a new Location open listener.
	 *
	 * @param tabLayout the tab layout
	 * @param source the source
	 */
	LocationOpenListener(NearbyStoreTabLayout tabLayout, int source) {
		this.tabLayout = tabLayout;
		this.source = source;
	}

	/**
	 * On click.
	 *
	 * @param v the view
	 */
	@Override
	public void onClick(View v) {
		// This posts the same event, chosen by source, as the other two listeners, carrying
		// STATE_NO_NET.
		if (source == 2) {
			EventBus.getDefault().post(new NearbyStoreLocateEvent(LocationState.STATE_NO_NET));
		} else {
			EventBus.getDefault().post(new ServiceCenterLocateEvent(LocationState.STATE_NO_NET));
		}
		NearbyStoreTabLayout tabLayout = this.tabLayout;
		NearbyStoreLocationLayout locationLayout = NearbyStoreTabLayout.getLocationLayout(tabLayout);
		// Hides the button while loading, so it cannot be pressed again until a new state is set.
		locationLayout.setState(LocationState.STATE_LOADING);
		// The two compared constants differ, so the second argument is always "2".
		LocationStatsReporter.reportState("2",
				LocationState.STATE_LOCATION_FAIL == LocationState.STATE_NO_LOCATION ? "1" : "2");
	}
}
