package com.torviria.widget.toolbar;

// The toolbar's three menu item limits, which ToolbarUtils.applyMenuItemLimits sets (k, l, m in
// that order) from the ROM style, the device grid and the display size.
public final class a_2 {
    private int firstLimit;
    private int secondLimit;
    private int thirdLimit;

    public void k(int limit) {
        this.firstLimit = limit;
    }

    public void l(int limit) {
        this.secondLimit = limit;
    }

    public void m(int limit) {
        this.thirdLimit = limit;
    }
}
