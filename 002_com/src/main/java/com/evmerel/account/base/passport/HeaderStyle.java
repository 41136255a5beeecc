package com.evmerel.account.base.passport;

/**
 * Resources a title bar is styled with: the bar background, and the colours of the title, the
 * right button's text and the bottom line. A colour left at 0 is not applied.
 */
public final class HeaderStyle {
    public int backgroundRes;
    public int titleColorRes;
    public int rightButtonTextColorRes;
    public int lineColorRes;
}
