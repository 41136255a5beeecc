package com.vivo.space.service;

public final class R$styleable {
   public static final int Space_Service_FitCropStyle_dy = 0;
   public static final int space_service_CtsMessageTextView_space_service_isLeft = 0;
   public static final int space_service_CtsMessageTextView_space_service_needLongClick = 1;
   public static final int space_service_TagFlowLayout_space_service_auto_select_effect = 0;
   public static final int space_service_TagFlowLayout_space_service_gravity = 1;
   /**
    * Index into space_service_TagFlowLayout: 2 selects its third value, 2130970329. A TypedArray
    * from obtainStyledAttributes with that array uses the same positions.
    */
   public static final int space_service_TagFlowLayout_space_service_max_select = 2;
   public static final int[] Space_Service_FitCropStyle = new int[]{2130969246};
   public static final int[] space_service_CtsMessageTextView = new int[]{2130970328, 2130970330};
   public static final int[] space_service_TagFlowLayout = new int[]{2130970326, 2130970327, 2130970329};

   private R$styleable() {
   }
}
