package com.vivo.space.service;

/**
 * Color resource IDs. The hex in each name is only part of the name. The constant holds an ID, so
 * the color itself must be read with getColor or ContextCompat.getColor. Passing one of these ints
 * where a color int is expected paints an unrelated color and raises no error.
 */
public final class R$color {
  /**
   * The IDs follow the 0xPPTTEEEE layout. 0x7f is the app package, 0x06 is the type byte shared by
   * every color here, and the low half is the entry index, counting up one per name from 0x0a32.
   */
  public static final int space_service_color_00ffffff = 0x7f060a32;

  /**
   * Entries are numbered in name order, with uppercase names sorting before lowercase. Adding or
   * removing a color therefore shifts the IDs of every later entry, so no ID may be kept across
   * builds.
   */
  public static final int space_service_color_040406 = 0x7f060a33;

  public static final int space_service_color_0a000000 = 0x7f060a34;

  public static final int space_service_color_14456fff = 0x7f060a35;

  public static final int space_service_color_1a000000 = 0x7f060a36;

  public static final int space_service_color_21d8d8d8 = 0x7f060a37;

  public static final int space_service_color_242933 = 0x7f060a38;

  public static final int space_service_color_262f40 = 0x7f060a39;

  public static final int space_service_color_26ff523d = 0x7f060a3a;

  public static final int space_service_color_332966 = 0x7f060a3b;

  public static final int space_service_color_415FFF = 0x7f060a3c;

  public static final int space_service_color_4c6391 = 0x7f060a3d;

  public static final int space_service_color_4c8c97cf = 0x7f060a3e;

  public static final int space_service_color_4cf0f3fa = 0x7f060a3f;

  public static final int space_service_color_4d000000 = 0x7f060a40;

  public static final int space_service_color_4d333333 = 0x7f060a41;

  public static final int space_service_color_4d456fff = 0x7f060a42;

  public static final int space_service_color_4d4d4d = 0x7f060a43;

  public static final int space_service_color_4dd0d0d0 = 0x7f060a44;

  /**
   * 575C66 and 575c66 are two separate resources with separate IDs, because resource names are
   * case sensitive. Changing the case in a reference silently picks the other entry.
   */
  public static final int space_service_color_575C66 = 0x7f060a45;

  public static final int space_service_color_575c66 = 0x7f060a46;

  public static final int space_service_color_66000000 = 0x7f060a47;

  public static final int space_service_color_66333333 = 0x7f060a48;

  public static final int space_service_color_66456fff = 0x7f060a49;

  public static final int space_service_color_66d0d0d0 = 0x7f060a4a;

  public static final int space_service_color_72370e = 0x7f060a4b;

  public static final int space_service_color_80000000 = 0x7f060a4c;

  public static final int space_service_color_828A99 = 0x7f060a4d;

  public static final int space_service_color_8A8F99 = 0x7f060a4e;

  public static final int space_service_color_8c97cf = 0x7f060a4f;

  public static final int space_service_color_AA000000 = 0x7f060a50;

  public static final int space_service_color_AA8C97CF = 0x7f060a51;

  public static final int space_service_color_C6935D = 0x7f060a52;

  public static final int space_service_color_D4DAE8 = 0x7f060a53;

  public static final int space_service_color_D8E1FF = 0x7f060a54;

  public static final int space_service_color_E6E6E6 = 0x7f060a55;

  public static final int space_service_color_E6EBF4 = 0x7f060a56;

  public static final int space_service_color_E6ECFA = 0x7f060a57;

  public static final int space_service_color_F3F5F8 = 0x7f060a58;

  /**
   * Like the 575C66 pair, this entry and ff2f59 further down are distinct resources, and each has
   * its own value in the resource files.
   */
  public static final int space_service_color_FF2F59 = 0x7f060a59;

  public static final int space_service_color_aa000000 = 0x7f060a5a;

  public static final int space_service_color_b1b1b1 = 0x7f060a5b;

  public static final int space_service_color_b38c97cf = 0x7f060a5c;

  public static final int space_service_color_b4b4b4 = 0x7f060a5d;

  public static final int space_service_color_c6c9d1 = 0x7f060a5e;

  public static final int space_service_color_cf5353 = 0x7f060a5f;

  public static final int space_service_color_cts_pull_tip = 0x7f060a60;

  public static final int space_service_color_cts_service_bar_tv = 0x7f060a61;

  public static final int space_service_color_cts_track_line = 0x7f060a62;

  public static final int space_service_color_cts_track_receipt = 0x7f060a63;

  public static final int space_service_color_d0d0d0 = 0x7f060a64;

  public static final int space_service_color_e1e9ff = 0x7f060a65;

  public static final int space_service_color_e2e6eb = 0x7f060a66;

  public static final int space_service_color_e2e6ee = 0x7f060a67;

  public static final int space_service_color_e3e6eb = 0x7f060a68;

  public static final int space_service_color_e3edff = 0x7f060a69;

  public static final int space_service_color_e8e3ff = 0x7f060a6a;

  public static final int space_service_color_f0456fff = 0x7f060a6b;

  public static final int space_service_color_f0f2f5 = 0x7f060a6c;

  public static final int space_service_color_f0f3fa = 0x7f060a6d;

  public static final int space_service_color_f1f4fb = 0x7f060a6e;

  public static final int space_service_color_f2f2f2 = 0x7f060a6f;

  public static final int space_service_color_f5f5f5 = 0x7f060a70;

  public static final int space_service_color_f7f8fa = 0x7f060a71;

  public static final int space_service_color_f81300 = 0x7f060a72;

  public static final int space_service_color_f88138 = 0x7f060a73;

  public static final int space_service_color_ff2033 = 0x7f060a74;

  public static final int space_service_color_ff2547 = 0x7f060a75;

  public static final int space_service_color_ff2f59 = 0x7f060a76;

  public static final int space_service_color_ffeee3 = 0x7f060a77;

  public static final int space_service_color_fff4e0 = 0x7f060a78;

  public static final int space_service_color_fff9e6 = 0x7f060a79;

  public static final int space_service_color_fff9f9 = 0x7f060a7a;

  public static final int space_service_color_ffff2f2f = 0x7f060a7b;

  public static final int space_service_cts_auth_query_category_btn_color = 0x7f060a7c;

  public static final int space_service_cts_quick_func_selector = 0x7f060a7d;

  public static final int space_service_ctservice_quescategory_btn_color = 0x7f060a7e;

  public static final int space_service_ctservice_unsolved_reason_btn_color = 0x7f060a7f;

  public static final int space_service_iqoo_question_category_text_color = 0x7f060a80;

  public static final int space_service_iqoo_question_category_text_color_night = 0x7f060a81;

  public static final int space_service_king_color_4548C6 = 0x7f060a82;

  public static final int space_service_king_color_4E4D99 = 0x7f060a83;

  public static final int space_service_pop_item_bg_color_click = 0x7f060a84;

  public static final int space_service_question_category_text_color = 0x7f060a85;

  public static final int space_service_question_category_text_color_night = 0x7f060a86;

  public static final int space_service_question_reason_color_selector = 0x7f060a87;

  public static final int space_service_recommend_hot_text_color = 0x7f060a88;

  public static final int space_service_record_dialog_backtip_bg_color = 0x7f060a89;

  public static final int space_service_record_dialog_bg_color = 0x7f060a8a;

  public static final int space_service_select_item_color = 0x7f060a8b;

  public static final int space_service_selector_text_color = 0x7f060a8c;

  public static final int space_service_service_online_item_pressed_color = 0x7f060a8d;

  /**
   * The private constructor leaves the class with constants only, so it is never instantiated.
   */
  private R$color() {}
}
