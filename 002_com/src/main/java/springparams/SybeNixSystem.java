package springparams;

import com.vivo.space.utils.DisplayUtils;

/**
 * Edge-slide tuning of the floating live window. Each value can be overridden by a debug system
 * property and is read once, when the class initializes.
 */
public final class SybeNixSystem {
    public static final float FRICTION_X_EDGE_LIVE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_friction_x_edge_live", 1.7F);
    public static final float FRICTION_Y_EDGE_LIVE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_friction_y_edge_live", 2.6F);
    /**
     * Multiplies the gap to the edge into the overshoot distance of a fling to the edge.
     */
    public static final float EDGE_OVERSHOOT = DisplayUtils.getSystemPropertyFloat("persist.debug.test_edge_overshoot", 2.0F);
    /**
     * Multiplies the gap to the edge into the start speed of a roll back to the edge.
     */
    public static final float EDGE_SPRING_FACTOR = DisplayUtils.getSystemPropertyFloat("persist.debug.test_edge_spring_factor", 2.0F);
    /**
     * The factor of the decelerate interpolator of the edge animators.
     */
    public static final float EDGE_INTERPOLATOR_FACTOR = DisplayUtils.getSystemPropertyFloat("persist.debug.test_edge_interpolator_factor", 1.0F);
    /**
     * Divides the fling speed before a water-back rebound at the edge.
     */
    public static final float EDGE_SUCTION_DIRECTOR = DisplayUtils.getSystemPropertyFloat("persist.debug.test_edge_suction_director", 2.0F);
    public static final float REBOUND_Y_FACTOR_EDGE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_rebound_y_factor_edge", 15.5F);
    public static final float FRACTION_Y_FACTOR_EDGE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_fraction_y_factor_edge", 8.6F);
    public static final float CUBIC_TENSION_EDGE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_cubic_tension_edge", 186.0F);
    public static final float CUBIC_FRICTION_EDGE = DisplayUtils.getSystemPropertyFloat("persist.debug.test_cubic_friction_edge", 23.0F);

    private SybeNixSystem() {
    }
}
