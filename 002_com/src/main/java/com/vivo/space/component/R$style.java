package com.vivo.space.component;

/**
 * Style IDs share the 0x7f12 prefix and are numbered separately from strings.
 */
public final class R$style {
  public static final int space_component_common_dialog = 0x7f12060e;

  public static final int space_component_red_dot_style = 0x7f12060f;

  public static final int space_component_video_recorder = 0x7f120610;

  /**
   * Prevents instances; only the static style IDs are used.
   */
  private R$style() {}
}
