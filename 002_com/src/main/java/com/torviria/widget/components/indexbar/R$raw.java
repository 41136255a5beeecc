package com.torviria.widget.components.indexbar;

/**
 * Raw resource id; it is an id, not content.
 */
public final class R$raw {
  public static final int com_torviria_widget_vindexbar_keep = 0x7f100013;

  private R$raw() {}
}
