package com.vivo.playengine.model.report;

/** The local cache proxy's side of a playback report: when the proxy began serving the play. */
public class PlayerSdkProxyBean {
    public String proxyStartPlay = "-1";
    public String proxyAddTask = "-1";
    public String proxyStartTask = "-1";
    public String proxyReady = "-1";
    public String proxyFinished = "-1";
    public String proxyError = "-1";
    public String proxyErrorMsg = "-1";
    public String proxyForbidden = "-1";
    public String proxyPlayError = "-1";
}
