package com.torviria.widget.search;

/**
 * Raw resource id. The private constructor blocks instances.
 */
public final class R$raw {
  public static final int com_torviria_widget_vsearchview_keep = 2131755030;
  private R$raw() {}
}
