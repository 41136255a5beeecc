package com.vivo.payment;

/**
 * Attribute resource IDs. The R$styleable arrays repeat these exact values, so both must change
 * together.
 */
public final class R$attr
{

    public static final int indicatorColor = 0x7f04038b;
    public static final int indicatorName = 0x7f040394;
    public static final int maxHeight = 0x7f0404df;
    public static final int maxWidth = 0x7f0404e6;
    public static final int minHeight = 0x7f0404ee;
    public static final int minWidth = 0x7f0404f2;
    public static final int vivoTextViewColorDark = 0x7f04098d;
    public static final int vivoTextViewColorLight = 0x7f04098e;

    private R$attr()
    {

    }
}
