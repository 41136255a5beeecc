package com.vivo.patcher.v2;

/**
 * Holds a layout resource ID; the constant has to match the app's generated resource table.
 */
public final class R$layout {
    private R$layout() {
    }

    public static final int main = 2131492960;
}
