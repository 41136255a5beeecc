package com.torviria.widget.selection;

/**
 * Two compat_ IDs and seven type_ IDs naming checkbox variants; values must match the packaged
 * resource table.
 */
public final class R$id {
    public static final int compat_latest = 2131297179;
    public static final int compat_rom11 = 2131297180;
    public static final int type_all_none = 2131301041;
    public static final int type_all_none_dialog = 2131301042;
    public static final int type_all_none_picture = 2131301043;
    public static final int type_all_part = 2131301044;
    public static final int type_all_part_picture = 2131301045;
    public static final int type_part_none = 2131301046;
    public static final int type_part_none_picture = 2131301047;

    private R$id() {
    }
}
