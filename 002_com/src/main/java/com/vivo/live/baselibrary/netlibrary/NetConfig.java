/*
 * Static holders for network-wide settings: the server configuration, the response envelope class
 * and the AppContext. Each getter returns null until its matching setter or initResponseClass has
 * been called.
 */
package com.vivo.live.baselibrary.netlibrary;

public final class NetConfig {

    private static AppContext appContext;

    private static ServerConfig serverConfig;

    private static Class responseClass;

    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static Class getResponseClass() {
        return responseClass;
    }

    public static AppContext getAppContext() {
        return appContext;
    }

    public static void setServerConfig(final ServerConfig serverConfig) {
        NetConfig.serverConfig = serverConfig;
    }

    /**
     * Makes HostServerResponse the response envelope type.
     */
    public static void initResponseClass() {
        NetConfig.responseClass = HostServerResponse.class;
    }

    public static void setAppContext(final AppContext appContext) {
        NetConfig.appContext = appContext;
    }
}
