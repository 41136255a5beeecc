/*
 * Ten scroll and fling tuning floats, each read once through DisplayUtils.getSystemPropertyFloat
 * with its own persist.debug key and a literal default. Because they are static final, the values
 * are fixed when the class first initializes, so a property changed later takes effect only in a
 * new process.
 */
package scroll2;

import com.vivo.space.utils.DisplayUtils;

/**
 * 滑动参数，可通过debug系统属性覆盖默认值
 */
public final class ScrollTuning {
    /**
     * Nothing here clamps or validates an override, so a property can replace a default such as
     * 8.6 with whatever float the reader returns.
     */
    public static final float flingFactorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_fling_factor_edge", 8.6F);
    public static final float fractionYFactorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_fraction_y_factor_edge", 8.6F);
    public static final float factorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_factor_edge", 1.8F);
    public static final float outEdgeFlingFactorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_out_edge_fling_factor_edge", 3.3F);
    public static final float reboundYFactorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_rebound_y_factor_edge", 15.5F);
    public static final float rollbackFactorEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_rollback_factor_edge", 10.0F);
    public static final float frictionXEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_friction_x_edge", 1.7F);
    public static final float frictionYEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_friction_y_edge", 2.6F);
    public static final float cubicTensionEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_cubic_tension_edge", 186.0F);
    public static final float cubicFrictionEdge = DisplayUtils.getSystemPropertyFloat("persist.debug.test_cubic_friction_edge", 23.0F);
}
