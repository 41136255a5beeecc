package com.vivo.space.service;

/**
 * Custom attribute IDs, read through a view's AttributeSet or styled attributes. They are not
 * attribute values.
 */
public final class R$attr {
  public static final int dy = 0x7f04029e;

  public static final int space_service_auto_select_effect = 0x7f0406d6;

  public static final int space_service_gravity = 0x7f0406d7;

  public static final int space_service_isLeft = 0x7f0406d8;

  public static final int space_service_max_select = 0x7f0406d9;

  public static final int space_service_needLongClick = 0x7f0406da;

  private R$attr() {}
}
