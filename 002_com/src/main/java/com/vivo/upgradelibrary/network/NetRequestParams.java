package com.vivo.upgradelibrary.network;

/**
 * The versions of the upgrade server's request parameters, and the fixed values a system update
 * query sends.
 */
public final class NetRequestParams {
    /** Sent as "cs": the system update query comes from this client. */
    public static final String SYSTEM_UPDATE_SOURCE = "0";
    /** Sent as "pictype": the picture format the client takes, as the app's other requests send. */
    public static final String SYSTEM_UPDATE_PIC_TYPE = "webp";
    /** Sent as "pflag": the system update query follows protocol 1 (SYSTEM_REQ_PARAM_V1_0). */
    public static final int SYSTEM_UPDATE_PROTOCAL_VERSION = 1;

    private NetRequestParams() {
    }

    /** Marks an app update, download or buried-point request built with the 2.0 parameters. */
    public static final class REQ_PARAM_V2_0 {
    }

    /** Marks a system update query built with the 1.0 parameters. */
    public static final class SYSTEM_REQ_PARAM_V1_0 {
    }
}
