/*
 * Reads scroll tuning values from system properties once, when the class loads, and exposes the
 * friction and velocity bounds as public constants. The constructor builds a RecyclerView scroll
 * listener that sets a flag on any nonzero scroll and, on the next idle state, clears it and logs
 * the fling end. onFling logs the start of a fling and then throws a NullPointerException, so it
 * never returns a result.
 */
package com.vivo.sybenix.snap;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.utils.DisplayUtils;

import app.sybenix.SybeNixLog;

public class FlingSnapHelper extends RecyclerView.OnFlingListener {
    public static final float minFriction;
    public static final float maxFriction;
    public static final int lowVelocity;
    public static final int highVelocity;

    static {
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_tension", 15.5F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_friction", 8.0F);
        // Each value is the system property if set, otherwise the given default; because the
        // static block runs once, later property changes are not seen by these constants.
        minFriction = DisplayUtils.getSystemPropertyFloat("test_scroll_config_min_friction", 2.0F);
        maxFriction = DisplayUtils.getSystemPropertyFloat("test_scroll_config_max_friction", 4.0F);
        // The cast truncates toward zero, so a property of 3000.7 becomes 3000.
        lowVelocity = (int) DisplayUtils.getSystemPropertyFloat("test_scroll_config_low_velocity", 3000F);
        highVelocity = (int) DisplayUtils.getSystemPropertyFloat("test_scroll_config_high_velocity", 13000F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_max_fling_velocity", 7000F);

        DisplayUtils.getSystemPropertyFloat("test_scroll_config_tension_rebound", 145F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_friction_rebound", 20F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_min_friction_rebound", 2F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_max_friction_rebound", 20F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_low_velocity_rebound", 5000F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_high_velocity_rebound", 13000F);
        DisplayUtils.getSystemPropertyFloat("test_scroll_config_max_fling_velocity_rebound", 20000F);
    }

    private static final String TAG = "FlingSnapHelper";

    public FlingSnapHelper() {
        // The listener is created but not attached to any RecyclerView.
        new RecyclerView.OnScrollListener() {
            // Set by any nonzero scroll and cleared when the scroll goes idle, so each run of
            // movement logs the end only once.
            boolean mAllowSnapToTarget = false;

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // An idle state with no movement since the last idle, such as a touch that never
                // scrolled, logs nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAllowSnapToTarget) {
                    mAllowSnapToTarget = false;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        SybeNixLog.info(TAG, "mAllowSnapToTarget = false");
                    } else {
                        SybeNixLog.info(TAG, "LayoutManager == null");
                    }
                    SybeNixLog.verbose(TAG, "fling end");
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    SybeNixLog.verbose(TAG, "onScrolled: (" + dx + ", " + dy + ")");
                    mAllowSnapToTarget = true;
                }
            }
        };
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        SybeNixLog.verbose(TAG, "fling begin");
        throw null;
    }
}
