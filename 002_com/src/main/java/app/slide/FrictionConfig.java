/*
 * Holds default friction and axis scaling values for the fluid sliding effect, and looks each one
 * up as a debug system property with that default when the class initializes. DEFAULT_VALUE is a
 * blank final set in the static block, so it is not a compile-time constant and reading it forces
 * that initialization.
 */
package app.slide;

import com.vivo.space.utils.DisplayUtils;

/**
 * @Desc 流体效果参数
 */
public final class FrictionConfig {
    private static final float DEFAULT_FRICTION = 1.93f;

    private static final float DEFAULT_FRICTION_FACTOR = 11.1f;

    private static final float DEFAULT_FRICTION_FACTOR_FACTOR = 0.1f;

    private static final float DEFAULT_CAL_Y_FACTOR = 1f;

    private static final float DEFAULT_CAL_X_FACTOR = 1f;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;

        DisplayUtils.getSystemPropertyFloat("persist.debug.test_calculate_friction", DEFAULT_FRICTION);

        DisplayUtils.getSystemPropertyFloat("persist.debug.test_calculate_frictionfactor", DEFAULT_FRICTION_FACTOR);

        DisplayUtils.getSystemPropertyFloat("persist.debug.test_calculate_frictionfactor_factor", DEFAULT_FRICTION_FACTOR_FACTOR);

        DisplayUtils.getSystemPropertyFloat("persist.debug.test_calculate_Y_factor", DEFAULT_CAL_Y_FACTOR);

        DisplayUtils.getSystemPropertyFloat("persist.debug.test_calculate_X_factor", DEFAULT_CAL_X_FACTOR);
    }
}
