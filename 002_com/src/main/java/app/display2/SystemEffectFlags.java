/*
 * Debug switches for system effects, all gated by one enable flag read from a system property
 * once, when the class loads.
 */
package app.display2;

import android.os.SystemProperties;

public class SystemEffectFlags {
  /**
   * Stays false if reading the property throws; because it is read only once, later property
   * changes are not seen.
   */
  protected static boolean enabled = false;
  static {
    try {
      enabled = SystemProperties.getBoolean("persist.debug.systemeffect.enable", false);
    } catch (Exception ignored) {
    }
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDebugTextEnabled() {
    // Off unless debug mode is enabled and the debugtext property is also true.
    return enabled && SystemProperties.getBoolean("persist.debug.systemeffect.debugtext", false);
  }

  public static boolean isBlurNodeEnabled() {
    // With debug mode off this returns true without reading the property; with it on, the property
    // decides and counts as true when unset. The draw checks below follow the same rule.
    return !enabled || SystemProperties.getBoolean("persist.debug.systemeffect.blurnode", true);
  }

  /**
   * The vibrancy outer glow's paint vibrancy; like the draw checks, on unless debug mode turns it
   * off.
   */
  public static boolean isVibrancyEnabled() {
    return !enabled || SystemProperties.getBoolean("persist.debug.systemeffect.vibrancy", true);
  }

  public static boolean isDrawPathEnabled() {
    return !enabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawpath", true);
  }

  public static boolean isDrawRectEnabled() {
    return !enabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawrect", true);
  }

  public static boolean isDrawRoundRectEnabled() {
    return !enabled || SystemProperties.getBoolean("persist.debug.systemeffect.drawroundrect", true);
  }
}
