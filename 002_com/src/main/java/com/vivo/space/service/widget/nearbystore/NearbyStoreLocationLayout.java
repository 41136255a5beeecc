/*
 * Panel that takes the place of the store lists and shows one of loading, no-location,
 * location-failed, no-network or no-result. setState records the state and sets the text and
 * visibility of the tip, button, progress and no-store views. The single open button sends each
 * click to the listener registered for the current state through setStateClickListener.
 * NearbyStoreTabLayout drives the panel from bindData and its click listeners.
 */
package com.vivo.space.service.widget.nearbystore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.e_2;

import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;
import com.vivo.space.service.widget.LocationState;

import app.util3.FileIoUtil;

import callbacks.ErrorListener;

import app.device.SystemInfoUtils;

/**
 * 附近门店定位布局
 */
public class NearbyStoreLocationLayout extends LinearLayout {

    /**
     * Kept from the constructing context so setState can load the tip and button strings.
     */
    private Resources resources;
    
    private TextView tipTextView;
    private SpaceVButton openButton;
    private SpaceVProgressBar progressBar;
    private TextView progressTipTextView;
    private SpaceImageView noStoreImageView;
    private TextView noStoreTextView;
    
    /**
     * Stays STATE_LOADING until setState is called. Both getState and the button dispatch read it.
     */
    private LocationState state = LocationState.STATE_LOADING;

	/**
	 * Maps a state to the listener the open button calls while the panel is in that state. A state
	 * with no entry makes the button do nothing.
	 */
	private ArrayMap<LocationState, OnClickListener> stateClickListeners = new ArrayMap<LocationState, OnClickListener>();

    public NearbyStoreLocationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true so the views become children of this layout. The
     * findViewById lookups must come after inflation, or they find nothing and return null.
     */
    public NearbyStoreLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
        
        LayoutInflater.from(getContext()).inflate(com.vivo.space.service.R.layout.space_service_nearby_store_location_layout, this, true);
        tipTextView = (TextView) findViewById(com.vivo.space.service.R.id.nearby_store_location_tip_tv);
        openButton = (SpaceVButton) findViewById(com.vivo.space.service.R.id.nearby_store_location_open_btn_tv);
        progressBar = (SpaceVProgressBar) findViewById(com.vivo.space.service.R.id.nearby_store_location_progressbar);
        progressTipTextView = (TextView) findViewById(com.vivo.space.service.R.id.nearby_store_location_progress_tip_tv);
        noStoreTextView = (TextView) findViewById(com.vivo.space.service.R.id.nearby_store_no_store_tv);
        noStoreImageView = (SpaceImageView) findViewById(com.vivo.space.service.R.id.nearby_store_no_store_iv);

        int defaultMode = LibExtendHelper.MODE_DEFAULT;
        // One of four colour resources is chosen from two checks, e_2.c(context) and the
        // model-name device check. Each branch passes the same colour to both O and M.
        if (e_2.c(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                openButton.O(resources
                        .getColor(com.vivo.space.lib.R.color.color_F1BB30));
                openButton.M(resources
                        .getColor(com.vivo.space.lib.R.color.color_F1BB30));
            } else {
                openButton.O(resources
                        .getColor(com.vivo.space.lib.R.color.color_546fff));
                openButton.M(resources
                        .getColor(com.vivo.space.lib.R.color.color_546fff));
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                openButton.O(resources
                        .getColor(com.vivo.space.lib.R.color.color_F0B419));
                openButton.M(resources
                        .getColor(com.vivo.space.lib.R.color.color_F0B419));
            } else {
                openButton.O(resources
                        .getColor(com.vivo.space.lib.R.color.color_415fff));
                openButton.M(resources
                        .getColor(com.vivo.space.lib.R.color.color_415fff));
            }
        }
        // A single listener serves every state. The click is routed by the state at click time, so
        // nothing needs re-registering when the state changes.
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != null) {
                    OnClickListener listener = stateClickListeners.get(state);
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Sets state click listener.
     *
     * @param state    the state
     * @param listener the listener
     */
    public final void setStateClickListener(LocationState state, OnClickListener listener) {
        // The newest listener for a state replaces any earlier one. A null state is ignored. A
        // null listener is stored and leaves the button inert in that state.
        if (stateClickListeners != null && state != null) {
            stateClickListeners.remove(state);
            stateClickListeners.put(state, listener);
        }
    }

	public final LocationState getState() {
		return state;
	}

	/**
	 * Sets state.
	 * @param state the location state to show
	 */
	public final void setState(LocationState state) {
		// The state is stored before the switch, so getState and the button dispatch see it even
		// for STATE_OK. STATE_OK has no case and leaves every view as it was.
		this.state = state;
		switch (state) {
		// The button is hidden while loading, so no state listener can fire during a locate.
		case STATE_LOADING:
			openButton.setVisibility(GONE);
			tipTextView.setVisibility(GONE);
			progressBar.setVisibility(VISIBLE);
			progressTipTextView.setVisibility(VISIBLE);
			noStoreImageView.setVisibility(View.GONE);
			noStoreTextView.setVisibility(View.GONE);
			break;
		// No-location and location-failed use the same views: the tip and button are shown, each
		// case with its own strings.
		case STATE_NO_LOCATION:
			tipTextView.setText(resources
					.getString(com.vivo.space.service.R.string.space_service_see_nearby_store_when_open_location));
			tipTextView.setVisibility(VISIBLE);
			openButton.N(resources
					.getString(com.vivo.space.service.R.string.space_service_center_nearest_store_open_location_button));
			openButton.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			progressTipTextView.setVisibility(GONE);
			noStoreImageView.setVisibility(View.GONE);
			noStoreTextView.setVisibility(View.GONE);
		    break;
		case STATE_LOCATION_FAIL:
		    tipTextView.setText(resources.getString(com.vivo.space.service.R.string.space_service_see_nearby_store_location_fail));
		    tipTextView.setVisibility(VISIBLE);
		    openButton.N(resources.getString(com.vivo.space.service.R.string.space_service_see_nearby_store_location_retry));
		    openButton.setVisibility(VISIBLE);
		    progressBar.setVisibility(GONE);
		    progressTipTextView.setVisibility(GONE);
		    noStoreImageView.setVisibility(View.GONE);
		    noStoreTextView.setVisibility(View.GONE);
			break;
		case STATE_NO_NET:
			tipTextView.setVisibility(VISIBLE);
			// The tip text is set only inside the onError callback, from its info string.
			// Visibility is set first, so until the callback runs the tip shows whatever text it
			// held before.
			FileIoUtil.showNetExceptionMessage(new ErrorListener() {
                @Override
                public void onError(int code, String info) {
                    tipTextView.setText(info);
                }
            });
			openButton.N(resources
					.getString(com.vivo.space.service.R.string.space_service_center_nearest_store_network_error_button));
			openButton.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			progressTipTextView.setVisibility(GONE);
			noStoreImageView.setVisibility(View.GONE);
			noStoreTextView.setVisibility(View.GONE);
			break;
		// Only the no-store image and text are shown, so the button has nothing to dispatch in
		// this state.
		case STATE_NO_RESULT:
			tipTextView.setVisibility(GONE);
			openButton.setVisibility(GONE);
			progressBar.setVisibility(GONE);
			progressTipTextView.setVisibility(GONE);
			noStoreImageView.setVisibility(View.VISIBLE);
			noStoreTextView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Only passes the change to the superclass; no views are rebuilt here.
	 */
	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
