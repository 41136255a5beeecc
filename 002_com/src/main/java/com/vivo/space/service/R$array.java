package com.vivo.space.service;

/**
 * Array resource IDs. Each int is a handle that Resources resolves at run time, and the array
 * contents live in the resource files. The build can renumber these handles, so they must not be
 * stored, sent elsewhere or compared with saved numbers.
 */
public final class R$array {
  public static final int space_service_ai_llm_out_reasons = 0x7f030038;

  public static final int space_service_ai_llm_recommend_question = 0x7f030039;

  public static final int space_service_center_shield_icon_names = 0x7f03003a;

  public static final int space_service_center_version_filter_names = 0x7f03003b;

  public static final int space_service_cts_eval_star_content = 0x7f03003c;

  public static final int space_service_ctservice_order_category = 0x7f03003d;

  public static final int space_service_ctservice_order_category2 = 0x7f03003e;

  public static final int space_service_ctservice_people_name = 0x7f03003f;

  public static final int space_service_ctservice_robot_key_commodity = 0x7f030040;

  public static final int space_service_customer_service_robot_satisfy_feedback = 0x7f030041;

  public static final int space_service_customer_service_robot_unsatisfy_feedback = 0x7f030042;

  public static final int space_service_customer_service_satisfy_feedback = 0x7f030043;

  public static final int space_service_customer_service_unsatisfy_feedback = 0x7f030044;

  public static final int space_service_instalment_pay_names = 0x7f030045;

  public static final int space_service_my_service_entrance = 0x7f030046;

  public static final int space_service_personal_message_info = 0x7f030047;

  public static final int space_service_question_feedback_reason = 0x7f030048;

  private R$array() {}
}
