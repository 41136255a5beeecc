package com.vivo.payment;

public final class R$styleable
{

    /**
     * Attribute IDs for obtainStyledAttributes, in ascending order and equal to the R$attr values.
     * Each _name constant is a position in this array. For example, maxHeight is index 2, which
     * holds 0x7f0404df.
     */
    public static final int space_payment_AVLoadingIndicatorView[] = {
        0x7f04038b, 0x7f040394, 0x7f0404df, 0x7f0404e6, 0x7f0404ee, 0x7f0404f2
    };
    public static final int space_payment_AVLoadingIndicatorView_indicatorColor = 0;
    public static final int space_payment_AVLoadingIndicatorView_indicatorName = 1;
    public static final int space_payment_AVLoadingIndicatorView_maxHeight = 2;
    public static final int space_payment_AVLoadingIndicatorView_maxWidth = 3;
    public static final int space_payment_AVLoadingIndicatorView_minHeight = 4;
    public static final int space_payment_AVLoadingIndicatorView_minWidth = 5;
    /**
     * Index 0 reads vivoTextViewColorDark and index 1 reads vivoTextViewColorLight.
     */
    public static final int space_payment_DrawableTextView[] = {
        0x7f04098d, 0x7f04098e
    };
    public static final int space_payment_DrawableTextView_vivoTextViewColorDark = 0;
    public static final int space_payment_DrawableTextView_vivoTextViewColorLight = 1;

    private R$styleable()
    {

    }
}
