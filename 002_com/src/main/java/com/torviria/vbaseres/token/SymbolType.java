package com.torviria.vbaseres.token;

/**
 * Symbol icon tokens: the size in dp and the font weight each widget draws its symbol with.
 */
public enum SymbolType {
    VLISTITEM_ARROW(16f, 500),
    VLISTHEADING_ARROW(16f, 500),
    VLISTHEADING_ICON(18f, 500),
    VBANNERTIP_CLOSE(16f, 500),
    VTOOLBAR_ICON_SLIDE(24f, 400);

    private final float size;
    private final int wght;

    SymbolType(float size, int wght) {
        this.size = size;
        this.wght = wght;
    }

    public float getSize() {
        return size;
    }

    public int getWght() {
        return wght;
    }
}
