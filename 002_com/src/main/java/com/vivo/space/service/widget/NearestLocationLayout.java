/*
 * Builds a panel in code with three children: a title, a button below it, and a loading view, all
 * horizontally centered in a RelativeLayout. setLocationState records the current state and
 * switches between two looks: the loading view alone, or a title and button whose texts depend on
 * the state. The button has one click handler, which looks up the listener for whatever state is
 * current in a per-state map. Callers register listeners through setStateClickListener for each
 * state whose button can be shown. Inflation from XML ends by resetting the panel to the loading
 * look.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

public class NearestLocationLayout extends RelativeLayout {
    /**
     * Holds one listener per state; registering again for the same state replaces the earlier
     * listener.
     */
    private ArrayMap<LocationState, OnClickListener> stateListeners = new ArrayMap<>();
    /**
     * Read by the click handler at click time, so it must always match what is on screen.
     */
    private LocationState state = LocationState.STATE_LOADING;
    private ComCompleteTextView titleView;
    private SpaceVButton button;
    private View loadingView;

    public NearestLocationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearestLocationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each child is inflated with attachToRoot false, so its XML width and height can be read
        // before it is re-added with RelativeLayout parameters.
        LayoutInflater mInflater = LayoutInflater.from(context);
        Resources resources = context.getResources();

        // title
        titleView = (ComCompleteTextView) mInflater
                .inflate(com.vivo.space.service.R.layout.space_service_center_locate_title, this, false);
        // Only width and height are copied from the inflated parameters, so any margins or rules
        // in the XML are dropped and replaced by the ones set here.
        RelativeLayout.LayoutParams p =
                new RelativeLayout.LayoutParams(titleView.getLayoutParams().width,
                        titleView.getLayoutParams().height);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        p.setMargins(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp35), 0, 0);
        addView(titleView, p);
        // The BELOW rule anchors the button to this id, so the title layout needs an id for the
        // button to sit under it.
        int topId = titleView.getId();

        // 设置按钮
        button = (SpaceVButton) mInflater.inflate(com.vivo.space.service.R.layout.space_service_small_button, this, false);
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(button.getLayoutParams().width,
                        button.getLayoutParams().height);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.BELOW, topId);
        lp.setMargins(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp26), 0,
                resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24));
        addView(button, lp);
        //loading spinner
        loadingView =
                mInflater.inflate(com.vivo.space.service.R.layout.space_service_locate_loading, this, false);
        // Unlike the button, the loading view has no BELOW rule, so it sits at the top. The title
        // and button are hidden whenever it is shown.
        RelativeLayout.LayoutParams lp2 =
                new RelativeLayout.LayoutParams(loadingView.getLayoutParams().width,
                        loadingView.getLayoutParams().height);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp2.setMargins(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp27), 0,
                resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp51));
        addView(loadingView, lp2);

        // The state is read when the click happens, not when the handler is built. After
        // setLocationState(STATE_NO_NET), a click runs the listener registered for STATE_NO_NET.
        button.setOnClickListener(v -> {
            OnClickListener listener = stateListeners.get(state);
            listener.onClick(v);
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The state field already starts as loading, but this call is what hides the title and
        // button and shows the spinner.
        setLocationState(LocationState.STATE_LOADING);// 设置初始状态
    }

    /** Registers the button's action for one state; the button runs the one of the state shown at click time. */
    public final void setStateClickListener(LocationState state, OnClickListener listener) {
        stateListeners.put(state, listener);
    }

    /** Shows the title and button of the given state, or only the loading view while loading. */
    public final void setLocationState(LocationState locationState) {
        // Stored before the branches run. A value that matches none of them, such as null, changes
        // the stored state but leaves the views unchanged.
        state = locationState;
        if (state == LocationState.STATE_NO_NET) {
            titleView.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_network_error));
            button.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_network_error_button));
            button.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);

            loadingView.setVisibility(GONE);
        } else if (state == LocationState.STATE_NO_LOCATION) {
            titleView.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_open_location));
            button.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_open_location_button));
            button.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);

            loadingView.setVisibility(GONE);
        } else if (state == LocationState.STATE_NO_RESULT) {
            titleView.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_no_result_title));
            button.setText(getResources()
                    .getString(com.vivo.space.service.R.string.space_service_center_nearest_store_no_result_loopup_more));
            button.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);

            loadingView.setVisibility(GONE);
        } else if (state == LocationState.STATE_LOADING) {
            // The title and button texts stay as the previous state left them. They are hidden
            // here until a later state sets new texts and shows them again.
            button.setVisibility(GONE);
            titleView.setVisibility(GONE);

            loadingView.setVisibility(VISIBLE);
        }
    }
}
