package com.torviria.widget.recyclerview;

/**
 * Attribute resource ids. Each value must match the packaged resources, because a changed value
 * refers to a different attribute.
 */
public final class R$attr {
    public static final int vIntentStyle = 0x7f04088c;
    public static final int vIsGridIndent = 0x7f040897;
    public static final int vScrollClickable = 0x7f0408b4;
    public static final int vStatusBarScrollTopBack = 0x7f0408c0;
    public static final int vVFastScrollerEnable = 0x7f0408ea;
    public static final int vVFastScrollerPaddingBottom = 0x7f0408eb;
    public static final int vVFastScrollerPaddingEnd = 0x7f0408ec;
    public static final int vVFastScrollerPaddingStart = 0x7f0408ed;
    public static final int vVFastScrollerPaddingTop = 0x7f0408ee;

    private R$attr() {}
}
