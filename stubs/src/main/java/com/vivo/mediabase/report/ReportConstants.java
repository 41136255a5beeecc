package com.vivo.mediabase.report;

/** Stand-in for the maker's media base report names (com.vivo.mediabase.report.ReportConstants). */
public final class ReportConstants {
    public static final String REPORT_NAME_DOWNLOAD_INFO = "download_info";

    private ReportConstants() {
    }
}
