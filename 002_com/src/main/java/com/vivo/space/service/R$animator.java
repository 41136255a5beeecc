package com.vivo.space.service;

/**
 * Animator resource IDs, to be loaded with AnimatorInflater and never used as values.
 */
public final class R$animator {
  public static final int space_service_shortcut_label_anim = 0x7f020074;
  public static final int space_service_shortcut_tip_anim = 0x7f020075;

  private R$animator() {}
}
