package app.ui;

public final class R {

    public static final class string {
        public static final int vigour_ok = 0x7f1114a9;
        public static final int vigour_string_cancel = 0x7f1114aa;
    }
}
