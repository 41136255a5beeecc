/*
 * Shows the nearest-store locating section in one of four modes: a centered loading view, or a
 * title with an action button whose texts depend on the LocationState. Callers register a click
 * listener per state and switch modes with showState, which also records the current state. The
 * button's clicks go to a NearestLocationClickListener built with this layout, and the static
 * accessors let package code read the listener map and the current state.
 */
package com.vivo.space.branotro.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.branotro.R;

public class EwNearestLocationLayout extends RelativeLayout {
    /**
     * Holds one listener per state; registering again for the same state replaces the earlier one.
     */
    private ArrayMap<LocationState, View.OnClickListener> stateClickListeners = new ArrayMap<>();
    private TextView titleView;
    private TextView actionButton;
    private View loadingView;
    /**
     * Starts as loading and is changed only by showState.
     */
    private LocationState currentState = LocationState.STATE_LOADING;

    public EwNearestLocationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EwNearestLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();

        // Inflating against this parent without attaching yields layout params. Their width and
        // height are copied into fresh RelativeLayout params so that rules and margins can be
        // added.
        titleView = (TextView) inflater.inflate(R.layout.space_branotro_center_locate_title, this, false);
        LayoutParams titleLayoutParams = new LayoutParams(
                titleView.getLayoutParams().width,
                titleView.getLayoutParams().height);
        titleLayoutParams.leftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp17);
        titleLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp17);
        titleLayoutParams.addRule(CENTER_HORIZONTAL);
        addView(titleView, titleLayoutParams);
        int titleId = titleView.getId();

        actionButton = (TextView) inflater.inflate(R.layout.space_branotro_small_button, this, false);
        LayoutParams buttonLayoutParams = new LayoutParams(
                actionButton.getLayoutParams().width,
                actionButton.getLayoutParams().height);
        buttonLayoutParams.addRule(CENTER_HORIZONTAL);
        // Places the button under the title, centered, separated by the dp6_5 dimension.
        buttonLayoutParams.addRule(BELOW, titleId);
        int buttonTopMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6_5);
        buttonLayoutParams.setMargins(0, buttonTopMargin, 0, 0);
        addView(actionButton, buttonLayoutParams);

        loadingView = inflater.inflate(R.layout.space_branotro_ew_locate_loading, this, false);
        LayoutParams loadingLayoutParams = new LayoutParams(
                loadingView.getLayoutParams().width,
                loadingView.getLayoutParams().height);
        // The loading view is centered in the whole layout; showState shows it only in the loading
        // state, when the title and button are gone.
        loadingLayoutParams.addRule(CENTER_IN_PARENT);
        int loadingMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp7);
        loadingLayoutParams.setMargins(0, loadingMargin, 0, 0);
        addView(loadingView, loadingLayoutParams);

        actionButton.setOnClickListener(new NearestLocationClickListener(this));
    }

    static ArrayMap<LocationState, View.OnClickListener> getStateClickListeners(EwNearestLocationLayout layout) {
        return layout.stateClickListeners;
    }

    static LocationState getCurrentState(EwNearestLocationLayout layout) {
        return layout.currentState;
    }

    public final void setStateClickListener(LocationState state, View.OnClickListener listener) {
        // A null state is ignored; a null listener is stored like any other.
        if(stateClickListeners == null || state == null) {
            return;
        }
        stateClickListeners.remove(state);
        stateClickListeners.put(state,listener);
    }

    public final void showState(LocationState state) {
        // state must not be null, since switching on a null enum throws; currentState is updated
        // before the views change.
        currentState = state;
        switch (state) {
            // Loading hides the title and button and shows only the loading view. Each state below
            // shows the title and button with its own strings and hides the loading view.
            case STATE_LOADING:
                actionButton.setVisibility(GONE);
                titleView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case STATE_NO_LOCATION:
                titleView.setText(getResources().getString(R.string.space_branotro_center_nearest_store_open_location));
                actionButton.setText(getResources().getString(R.string.space_branotro_center_nearest_store_open_location_button));
                actionButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            case STATE_NO_RESULT:
                titleView.setText(getResources().getString(R.string.space_branotro_center_nearest_store_no_result_title));
                actionButton.setText(getResources().getString(R.string.space_branotro_center_nearest_store_no_result_loopup_more));
                actionButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            case STATE_NO_NET:
                // The no-network title comes from the shared library strings rather than this
                // module's.
                titleView.setText(getResources().getString(com.vivo.space.lib.R.string.space_lib_net_un_connect));
                actionButton.setText(getResources().getString(R.string.space_branotro_center_nearest_store_network_error_button));
                actionButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Layouts inflated from XML start in loading mode; instances built in code skip this
        // callback and keep the inflated visibilities until showState is called.
        showState(LocationState.STATE_LOADING);
    }
}
