package com.vivo.space.alsavex;

/**
 * Integer ids for array resources, not the arrays themselves. The resource build assigns these
 * values, so store resource names rather than these numbers.
 */
public final class R$array {
  public static final int space_hardware_detect_ctservice_key_list = 2130903074;

  public static final int space_hardware_detect_ctservice_key_list_fold = 2130903075;

  public static final int space_hardware_detect_item_effect_list = 2130903076;

  public static final int space_hardware_detect_item_effect_list_fold = 2130903077;

  public static final int space_hardware_detect_item_name_list = 2130903078;

  public static final int space_hardware_detect_item_name_list_fold = 2130903079;

  /**
   * Holds only static ids, so it is never instantiated.
   */
  private R$array() {
  }
}
