/*
 * Click handler that NearbyStoreTabLayout registers for the STATE_NO_LOCATION button of its
 * location panel. It posts a locate event on the default EventBus and switches the panel to
 * STATE_LOADING, which hides the button and shows the progress views. It then reports a state
 * statistic.
 */
package com.vivo.space.service.widget.nearbystore;

import android.view.View;

import com.vivo.space.service.centerpage.ServiceCenterLocateEvent;
import com.vivo.space.service.widget.LocationState;

import org.greenrobot.eventbus.EventBus;
import app.location2.LocationStatsReporter;
import app.service.event.NearbyStoreLocateEvent;

/**
 * The type Location request listener.
 */
final class LocationRequestListener implements View.OnClickListener {

	private final NearbyStoreTabLayout tabLayout;
	private final int source;

	/**
	 * Instantiates a new Location request listener.
	 *
	 * @param tabLayout the tab layout
	 * @param source the source
	 */
	LocationRequestListener(NearbyStoreTabLayout tabLayout, int source) {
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
		// Source 2 posts NearbyStoreLocateEvent. Any other value, such as 1, posts
		// ServiceCenterLocateEvent.
		if (source == 2) {
			EventBus.getDefault().post(new NearbyStoreLocateEvent(LocationState.STATE_NO_NET));
		} else {
			EventBus.getDefault().post(new ServiceCenterLocateEvent(LocationState.STATE_NO_NET));
		}
		NearbyStoreTabLayout tabLayout = this.tabLayout;
		NearbyStoreLocationLayout locationLayout = NearbyStoreTabLayout.getLocationLayout(tabLayout);
		locationLayout.setState(LocationState.STATE_LOADING);
		LocationState state = LocationState.STATE_NO_LOCATION;
		// The local is fixed to STATE_NO_LOCATION, so the comparison always passes "1".
		LocationStatsReporter.reportState("2", state == LocationState.STATE_NO_LOCATION ? "1" : "2");
	}
}
