/*
 * Keeps the IP list, domain list and on/off flag that the quick-app config module (BC1012)
 * delivers, as a lazily created singleton. ServerConfigRequest.applyQuickAppConfig passes the
 * server's comma-separated lists to applyConfig, which replaces both lists wholesale. The getters
 * fall back to the static defaults whenever a configured list is empty. The instance starts with
 * copies of the defaults and the flag off.
 */
package net.selrenix;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import app.dns.HttpDnsConfig;
import app.dns.HttpDnsConfig2;

public final class DnsServerHolder {
    // 默认 转quickapp协议栈 拦截 的IP
    public static final ArrayList<String> defaultIpList = new ArrayList<>(Arrays.asList("203.0.113.7",
           "127.168.123.234"));

    // 默认 转quickapp协议栈 拦截 的域名
    public static final ArrayList<String> defaultDomainList = new ArrayList<>(Arrays.asList("v2.quickapp-host.example",
            "quickapp-host.example", "qa.fastlaunch.example"));

    private static volatile DnsServerHolder instance;

    private volatile ArrayList<String> ipList;
    private volatile ArrayList<String> domainList;
    private boolean quickAppInterceptEnable;

    public static DnsServerHolder getInstance() {
        if (instance == null) {
            // Double-checked creation locks on HttpDnsConfig2.class and fills the holder
            // completely before publishing it to the volatile field.
            synchronized (HttpDnsConfig2.class) {
                if (instance == null) {
                    DnsServerHolder holder = new DnsServerHolder();
                    holder.ipList = new ArrayList<>();
                    holder.domainList = new ArrayList<>();
                    holder.quickAppInterceptEnable = false;
                    holder.ipList.addAll(defaultIpList);
                    holder.domainList.addAll(defaultDomainList);
                    holder.quickAppInterceptEnable = false;
                    instance = holder;
                }
            }
        }

        return instance;
    }

    /**
     * Returns the held list itself, not a copy, or the shared static default when the held list is
     * empty, so a caller that changes the result changes what every later caller sees.
     */
    public ArrayList<String> getIpList() {
        ArrayList<String> list = ipList;
        return list.size() == 0 ? defaultIpList : list;
    }

    public ArrayList<String> getDomainList() {
        ArrayList<String> list = domainList;
        return list.size() == 0 ? defaultDomainList : list;
    }

    public boolean getQuickAppInterceptEnable() {
        return quickAppInterceptEnable;
    }

    /**
     * Builds fresh lists and swaps the volatile references at the end, so a reader sees the old
     * list or the new one, never a half-filled one. Empty entries and repeats are dropped without
     * trimming: query "a,,b,a" gives [a, b]. A null or empty query leaves the list empty, so
     * getIpList then returns the defaults.
     */
    public void applyConfig(HttpDnsConfig config) {
        if (config == null) {
            return;
        }

        ArrayList<String> ipList = new ArrayList<>();
        ArrayList<String> domainList = new ArrayList<>();
        quickAppInterceptEnable = config.skipCache;

        if (!TextUtils.isEmpty(config.query)) {
            String[] ips = config.query.split(",");
            for (String ip : ips) {
                if (!ip.isEmpty() && !ipList.contains(ip)) {
                    ipList.add(ip);
                }
            }
        }

        if (!TextUtils.isEmpty(config.referer)) {
            String[] domains = config.referer.split(",");
            for (String d : domains) {
                if (!d.isEmpty() && !domainList.contains(d)) {
                    domainList.add(d);
                }
            }
        }

        this.ipList = ipList;
        this.domainList = domainList;
    }
}
