package com.vivo.patcher.v2;

public final class R {

    /**
     * Holds a layout resource ID; the constant has to match the app's generated resource table.
     */
    public static final class layout {
        private layout() {
        }

        public static final int main = 2131492960;
    }
}
