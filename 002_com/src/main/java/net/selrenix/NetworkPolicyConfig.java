/*
 * Singleton holding the routing policy values from the BC1013 module: a header domain list, a ping
 * check time, multiplex and optimal-routing switches, and a confidence number.
 * ServerConfigRequest.applyRoutingConfig copies them in from HttpDnsConfig through applyConfig.
 * The getters read the fields without locking, and before applyConfig runs they report an empty
 * list, 0 and false.
 */
package net.selrenix;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dns.HttpDnsConfig;

public final class NetworkPolicyConfig {
    private static volatile NetworkPolicyConfig instance;

    private CopyOnWriteArrayList<String> headerDomainWhiteList;
    private int checkPingStatusTime;
    private Boolean connectMultiplexEnable;
    private Boolean optimalRoutingEnable;
    private int confidenceNumber;

    public NetworkPolicyConfig() {
        headerDomainWhiteList = new CopyOnWriteArrayList<>();
        checkPingStatusTime = 0;
        connectMultiplexEnable = false;
        optimalRoutingEnable = false;
    }

    public static NetworkPolicyConfig getInstance() {
        if (instance == null) {
            synchronized (NetworkPolicyConfig.class) {
                if (instance == null) {
                    instance = new NetworkPolicyConfig();
                }
            }
        }

        return instance;
    }

    public CopyOnWriteArrayList<String> getHeaderDomainWhiteList() {
        return headerDomainWhiteList;
    }

    public int getCheckPingStatusTime() {
        return checkPingStatusTime;
    }

    public boolean getConnectMultiplexEnable() {
        return connectMultiplexEnable.booleanValue();
    }

    public boolean getOptimalRoutingEnable() {
        return optimalRoutingEnable.booleanValue();
    }

    public int getConfidenceNumber() {
        return confidenceNumber;
    }

    /**
     * Maps config.retryCount, verbose, useProxy and mode onto the four fields, then refills the
     * list from config.tag split on ';'. The list is cleared and refilled in place, so a reference
     * got earlier from getHeaderDomainWhiteList sees the new contents. A null or empty tag leaves
     * the list empty. Blank entries and repeats are skipped: "a.example;;b.example;a.example"
     * gives [a.example, b.example].
     */
    public void applyConfig(HttpDnsConfig config) {
        if (config == null) {
            return;
        }

        checkPingStatusTime = config.retryCount;
        connectMultiplexEnable = config.verbose;
        optimalRoutingEnable = config.useProxy;
        confidenceNumber = config.mode;

        CopyOnWriteArrayList<String> hostArrayList = headerDomainWhiteList;
        hostArrayList.clear();
        if (!TextUtils.isEmpty(config.tag)) {
            String[] hosts = config.tag.split(";");
            for(String host : hosts) {
                if (!host.isEmpty() && !hostArrayList.contains(host)) {
                    hostArrayList.add(host);
                }
            }
        }
    }
}
