package com.vivo.payment;

/**
 * Color resource IDs, type byte 0x06, numbered one apart in name order from 0x7f0609fe to
 * 0x7f060a0f. The actual color is looked up from resources at runtime by this ID.
 */
public final class R$color
{

    public static final int space_payment_color_171616 = 0x7f0609fe;
    public static final int space_payment_color_3f8de7 = 0x7f0609ff;
    public static final int space_payment_color_5cc9c9c9 = 0x7f060a00;
    public static final int space_payment_color_66000000 = 0x7f060a01;
    public static final int space_payment_color_9a9a9a = 0x7f060a02;
    public static final int space_payment_color_a1760d = 0x7f060a03;
    public static final int space_payment_color_a97804 = 0x7f060a04;
    public static final int space_payment_color_d3d3d3 = 0x7f060a05;
    public static final int space_payment_color_eff1f3 = 0x7f060a06;
    public static final int space_payment_color_f46e62 = 0x7f060a07;
    public static final int space_payment_color_f5f5f5 = 0x7f060a08;
    public static final int space_payment_color_f8f9fa = 0x7f060a09;
    public static final int space_payment_color_fafbfa = 0x7f060a0a;
    public static final int space_payment_color_ff0010 = 0x7f060a0b;
    public static final int space_payment_color_ff5441 = 0x7f060a0c;
    public static final int space_payment_color_ff7b01 = 0x7f060a0d;
    public static final int space_payment_color_fff4f4f4 = 0x7f060a0e;
    public static final int space_payment_dialog_button_red_color = 0x7f060a0f;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private R$color()
    {

    }
}
