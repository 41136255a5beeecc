package com.vivo.space.service.widget.nearbystore;

import android.view.View;

import com.vivo.space.service.centerpage.ServiceCenterLocateEvent;
import com.vivo.space.service.widget.LocationState;

import org.greenrobot.eventbus.EventBus;
import app.service.event.NearbyStoreLocateEvent;

/**
 * The type Network retry listener.
 */
final class NetworkRetryListener implements View.OnClickListener {

	private final NearbyStoreTabLayout tabLayout;
	private final int source;

	/**
	 * Instantiates a new Network retry listener.
	 *
	 * @param tabLayout the tab layout
	 * @param source the source
	 */
	NetworkRetryListener(NearbyStoreTabLayout tabLayout, int source) {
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
		// Source 2 posts NearbyStoreLocateEvent and every other source posts
		// ServiceCenterLocateEvent; both carry STATE_NO_NET.
		if (source == 2) {
			EventBus.getDefault().post(new NearbyStoreLocateEvent(LocationState.STATE_NO_NET));
		} else {
			EventBus.getDefault().post(new ServiceCenterLocateEvent(LocationState.STATE_NO_NET));
		}
		NearbyStoreTabLayout tabLayout = this.tabLayout;
		NearbyStoreLocationLayout locationLayout = NearbyStoreTabLayout.getLocationLayout(tabLayout);
		// Switches to the spinner at once. The button is hidden in STATE_LOADING, so it cannot be
		// pressed again until a new state is set.
		locationLayout.setState(LocationState.STATE_LOADING);
	}
}
