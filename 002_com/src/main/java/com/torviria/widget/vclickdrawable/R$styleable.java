package com.torviria.widget.vclickdrawable;

public final class R$styleable {
    /**
     * This is the index of click_color within ColorDrawable and must match that array's order.
     */
    public static final int ColorDrawable_click_color = 0;


    public static final int[] ColorDrawable = new int[]{
            R$attr.click_color
    };

    private R$styleable() {
    }
}
