/*
 * Resolves a host name over HTTPDNS. resolve tries each configured server IP in order, POSTs a
 * signed JSON query through one shared OkHttp client, parses the reply into a HostRecord and stops
 * at the first record that has IPs. Along the way it records the server IP, URL scheme, response
 * code and a status code in the DnsReportHelper: 0 found, 1 not configured, 2 request failure, 3
 * parse failure, 4 no or empty record. The server loop is synchronized on the instance.
 */
package net.weltenex;

import android.text.TextUtils;

import app.capture.DnsReportHelper;

import app.dns.HostCacheParser;
import app.dns.HostRecord;
import app.dns.HttpDnsConfig2;
import app.dns.HttpDnsSigner;
import app.dns.SignToken;

import net.HostUtils;

import network3.NetUtils2;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import fenlalin.FenlaLinReportHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

/**
 * HTTPDNS域名解析
 */
public final class HttpDnsResolver {

    /**
     * Built lazily on the first query and then reused for every server and host, so its timeouts
     * and hostname check are fixed from then on.
     */
    private static OkHttpClient client;

    /**
     * Returns the raw reply, or an empty string when signing fails or no context exists. Any
     * failure while building or sending the request is rethrown wrapped in an IOException, which
     * resolve maps to status 2.
     */
    private String queryServer(String url, String host, String hostHeader, DnsReportHelper dnsReportHelper) throws IOException {
        SignToken sign = HttpDnsSigner.sign(HttpDnsConfig2.getInstance().getSecretKey(), host);
        if (sign == null) {
            VLog.w(" --> NETWORK_SDK_LOG_VivoHttpDns", "sign failed");
            return "";
        }
        if (NetUtils2.getContext() == null) {
            return "";
        }
        // resolve passes the server IP here, so for an IP the Host header becomes the fixed
        // service name instead.
        if (HostUtils.isIpAddress(hostHeader)) {
            hostHeader = "httpdns.example";
        }
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.h(3, TimeUnit.SECONDS);
            builder.s(3, TimeUnit.SECONDS);
            // 只信任配置的HTTPDNS服务器地址
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public final boolean verify(String hostname, SSLSession session) {
                    ArrayList<String> ipList = HttpDnsConfig2.getInstance().getIpList();
                    // With no configured servers, every HTTPS connection is rejected.
                    if (ipList == null || ipList.size() <= 0) {
                        return false;
                    }
                    // The certificate must also match the fixed service name sent as the Host
                    // header.
                    return ipList.contains(hostname)
                            && HttpsURLConnection.getDefaultHostnameVerifier().verify("httpdns.example", session);
                }
            });
            client = builder.build();
        }
        try {
            JSONObject jSONObject = new JSONObject();
            // The body carries the host, the signer's expiry as timestamp, its signature and the
            // app package name; the query value 4 is sent unchanged.
            jSONObject.put("query", 4);
            jSONObject.put("host", host);
            jSONObject.put("timestamp", sign.getExpiry());
            jSONObject.put("sign", sign.getSignature());
            jSONObject.put("from", NetUtils2.getContext().getPackageName());
            RequestBody body = RequestBody.create(MediaType.c("application/json"), jSONObject.toString());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.l(url);
            requestBuilder.a("Accept-Language", "zh-CN,zh;q=0.9");
            requestBuilder.a("Host", hostHeader);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            // The code is recorded first, so it stays reported even if the next line throws.
            dnsReportHelper.setHttpDnsResponseCode(response.j());
            return response.b().q();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Picks https or http from config, records the scheme for reporting and returns scheme +
     * server IP + "/index".
     */
    private static String buildUrl(String serverIp, DnsReportHelper dnsReportHelper) {
        if (HttpDnsConfig2.getInstance().isHttpsRequestEnabled()) {
            dnsReportHelper.setHttpDnsScheme("https://");
            return "https://" + serverIp + "/index";
        }
        dnsReportHelper.setHttpDnsScheme("http://");
        return "http://" + serverIp + "/index";
    }

    /**
     * Returns the resolved IPs, or null when HTTPDNS is not configured, the host is itself a
     * server IP, or no server yields a non-empty record.
     */
    public final String[] resolve(String host, DnsReportHelper dnsReportHelper) {
        // A missing server list or secret key skips the network entirely, with status 1.
        if (HttpDnsConfig2.getInstance().getIpList().size() == 0 || HttpDnsConfig2.getInstance().getSecretKey().isEmpty()) {
            dnsReportHelper.setHttpDnsStatusCode(1);
            return null;
        }
        HostRecord hostRecord = null;
        synchronized (this) {
            ArrayList<String> ipList = HttpDnsConfig2.getInstance().getIpList();
            if (ipList != null && ipList.size() > 0) {
                for (String serverIp : ipList) {
                    try {
                        // Querying a server for its own address is refused outright, returning
                        // null without trying the remaining servers.
                        if (TextUtils.equals(host, serverIp)) {
                            FenlaLinReportHelper.logInfo("VivoHttpDns", "can not use http dns because the request domain equals to http dns server");
                            return null;
                        }
                        dnsReportHelper.setHttpDnsServerIp(serverIp);
                        hostRecord = HostCacheParser.parseHostCache(queryServer(buildUrl(serverIp, dnsReportHelper), host, serverIp, dnsReportHelper));
                        // A null parse result sets status 4 but the loop moves on, so a later
                        // server can still overwrite the status with 0, 2 or 3.
                        if (hostRecord == null) {
                            dnsReportHelper.setHttpDnsStatusCode(4);
                        }
                        if (hostRecord != null && !hostRecord.hasNoIps()) {
                            dnsReportHelper.setHttpDnsStatusCode(0);
                            break;
                        }
                    } catch (IOException e) {
                        // A failure only sets a status and falls through to the next server;
                        // hostRecord keeps any value it got earlier.
                        FenlaLinReportHelper.logException("VivoHttpDns", e);
                        dnsReportHelper.setHttpDnsStatusCode(2);
                    } catch (JSONException e) {
                        FenlaLinReportHelper.logException("VivoHttpDns", e);
                        dnsReportHelper.setHttpDnsStatusCode(3);
                    }
                }
            }
            // An empty record left by the loop ends as status 4 and null. For example, if server A
            // returns an empty record and server B then throws, B's status 2 is overwritten with
            // 4.
            if (hostRecord != null && hostRecord.hasNoIps()) {
                dnsReportHelper.setHttpDnsStatusCode(4);
                VLog.w(" --> NETWORK_SDK_LOG_VivoHttpDns", "http dns result ip is empty");
                hostRecord = null;
            }
        }
        if (hostRecord == null || hostRecord.hasNoIps()) {
            return null;
        }
        return hostRecord.getResolveIps();
    }
}
