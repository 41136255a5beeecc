package com.vivo.playengine.model.report;

/** The local cache proxy's side of a playback report: when the proxy began serving the play. */
public class PlayerSdkProxyBean {
    public String proxyStartPlay = "-1";
}
