/*
 * Shows a location-status strip for the service-center section. For the current LocationState it
 * shows either a tip with an action button or a progress bar with its own tip. setState records
 * the state and switches texts and visibility. setClickListener registers one listener per state,
 * and the single action button forwards each tap to the listener of whatever state is current at
 * tap time. The state field starts as STATE_LOADING, but no UI is applied for it until setState is
 * called.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.fenlalin.result.viewholder.data.LocationState;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

public class ServiceCenterLocationLayout extends LinearLayout {
    private LocationState state = LocationState.STATE_LOADING;
    /**
     * Holds at most one listener per state; later registrations replace earlier ones.
     */
    private ArrayMap<LocationState, OnClickListener> clickListeners = new ArrayMap<>();
    private TextView tipText;
    private TextView openButtonText;
    private SpaceVProgressBar progressBar;
    private TextView progressTipText;

    private Resources resources;

    public ServiceCenterLocationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceCenterLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
        LayoutInflater.from(getContext()).inflate(R.layout.space_hardware_fault_result_service_center_location_layout, this, true);
        tipText = findViewById(R.id.service_center_location_tip_tv);
        openButtonText = findViewById(R.id.service_center_location_open_btn_tv);
        progressBar = findViewById(R.id.service_center_location_progressbar);
        progressTipText = findViewById(R.id.service_center_location_progress_tip_tv);
        // The lookup happens at tap time, so changing the state later changes what the same button
        // does. A state with no registered listener makes the tap a no-op.
        openButtonText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                OnClickListener clickListener = null;
                if (state != null) {
                    clickListener = clickListeners.get(state);
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Registering again for the same state replaces the earlier listener. A null state is ignored,
     * while a null listener is stored and then skipped at tap time.
     */
    public final void setClickListener(LocationState state, OnClickListener clickListener) {
        if (clickListeners != null && state != null) {
            clickListeners.remove(state);
            clickListeners.put(state, clickListener);
        }
    }

    public final void setState(LocationState state) {
        this.state = state;
        // state must be non-null: switching on a null enum throws NullPointerException, and
        // this.state has already been set to null by then.
        switch (state) {
            // Every state except loading shows a tip and the button with texts specific to that
            // state, and hides the progress views.
            case STATE_NO_LOCATION:
                tipText.setText(resources.getString(R.string.space_hardware_service_center_when_open_location));
                tipText.setVisibility(View.VISIBLE);
                openButtonText.setText(resources.getString(R.string.space_hardware_service_center_open_location));
                openButtonText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTipText.setVisibility(View.GONE);
                break;
            case STATE_LOCATION_FAIL:
                tipText.setText(resources.getString(R.string.space_hardware_service_center_location_fail));
                tipText.setVisibility(View.VISIBLE);
                openButtonText.setText(resources.getString(R.string.space_hardware_service_center_location_retry));
                openButtonText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTipText.setVisibility(View.GONE);
                break;
            case STATE_NO_NET:
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(resources.getString(com.vivo.space.lib.R.string.space_lib_net_un_connect));
                openButtonText.setText(resources.getString(R.string.space_hardware_service_center_reload));
                openButtonText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTipText.setVisibility(View.GONE);
                break;
            // Loading only hides the tip and the button and shows the progress views. The tip and
            // button texts stay as the previous state set them.
            case STATE_LOADING:
                openButtonText.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressTipText.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_RESULT:
                tipText.setText(resources.getString(R.string.space_hardware_service_center_no_store));
                tipText.setVisibility(View.VISIBLE);
                openButtonText.setText(resources.getString(R.string.space_hardware_service_center_location_more));
                openButtonText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                progressTipText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
