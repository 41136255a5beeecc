package com.vivo.livebasesdk;

/**
 * These are integer resource IDs; read the actual numbers with Resources.getInteger.
 */
public final class R$integer {

  public static final int abc_config_activityDefaultDur = 0x7f0a0000;
  public static final int abc_config_activityShortDur = 0x7f0a0001;
  public static final int cancel_button_image_alpha = 0x7f0a000c;
  public static final int config_tooltipAnimTime = 0x7f0a000d;
  public static final int status_bar_notification_info_maxnum = 0x7f0a0092;

  private R$integer() {
  }
}
