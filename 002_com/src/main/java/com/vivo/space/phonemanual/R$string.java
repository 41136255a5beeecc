package com.vivo.space.phonemanual;

/**
 * Integer identifiers for manual screen strings. The private constructor blocks instances.
 */
public final class R$string {
    public static final int space_manual_manual = 2131824200;
    public static final int space_manual_report_categry_page_name = 2131824201;
    public static final int space_manual_report_detail_page_name = 2131824202;
    public static final int space_manual_search = 2131824203;
    public static final int space_manual_services = 2131824204;
    private R$string() {}
}
