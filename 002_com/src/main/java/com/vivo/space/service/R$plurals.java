package com.vivo.space.service;

/**
 * Passed to getQuantityString, which picks the text form from the count.
 */
public final class R$plurals {
   public static final int space_service_ctservice_qc_coupon_tip_has_some = 2131689483;
   public static final int space_service_good_number = 2131689484;
   public static final int space_service_goods_num = 2131689485;
   public static final int space_service_timer_day = 2131689486;

   private R$plurals() {
   }
}
