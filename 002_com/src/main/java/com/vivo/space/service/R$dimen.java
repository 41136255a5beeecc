package com.vivo.space.service;

/**
 * Dimension resource IDs. The int is an ID, not a size. Read sizes with getDimension or
 * getDimensionPixelSize, which convert to pixels for the current density. Using the ID directly as
 * a width or margin yields a huge bogus value.
 */
public final class R$dimen {
  public static final int space_service_card_heigh = 0x7f071203;

  public static final int space_service_custom_service_bar_view_tv_space = 0x7f071204;

  public static final int space_service_custom_service_eval_image_size = 0x7f071205;

  public static final int space_service_custom_service_func_info_maxwidth = 0x7f071206;

  public static final int space_service_custom_service_guide_category_width = 0x7f071207;

  public static final int space_service_custom_service_iat_height = 0x7f071208;

  public static final int space_service_custom_service_iat_text_height = 0x7f071209;

  public static final int space_service_custom_service_iat_width = 0x7f07120a;

  public static final int space_service_custom_service_info_maxwidth = 0x7f07120b;

  public static final int space_service_custom_service_share_media_height = 0x7f07120c;

  public static final int space_service_custom_service_tip_padding_left = 0x7f07120d;

  /**
   * The number in a dpNNN name is only part of the name. The real size comes from the resource
   * entry and can differ per configuration qualifier, so code should not assume it.
   */
  public static final int space_service_dp300 = 0x7f07120e;

  public static final int space_service_dp316 = 0x7f07120f;

  public static final int space_service_dp412 = 0x7f071210;

  public static final int space_service_dp415 = 0x7f071211;

  public static final int space_service_dp418 = 0x7f071212;

  public static final int space_service_dp427 = 0x7f071213;

  public static final int space_service_dp428 = 0x7f071214;

  public static final int space_service_dp444 = 0x7f071215;

  public static final int space_service_dp452 = 0x7f071216;

  public static final int space_service_dp454 = 0x7f071217;

  public static final int space_service_dp460 = 0x7f071218;

  public static final int space_service_dp476 = 0x7f071219;

  public static final int space_service_dp552 = 0x7f07121a;

  public static final int space_service_dp568 = 0x7f07121b;

  public static final int space_service_dp592 = 0x7f07121c;

  public static final int space_service_dp600 = 0x7f07121d;

  public static final int space_service_dp616 = 0x7f07121e;

  public static final int space_service_key_board_default_height = 0x7f07121f;

  public static final int space_service_message_center_login_button_marginTop = 0x7f071220;

  public static final int space_service_message_center_login_text_marginTop = 0x7f071221;

  public static final int space_service_record_dialog_backtext_width = 0x7f071222;

  public static final int space_service_webview_popup_width = 0x7f071223;

  private R$dimen() {}
}
