/*
 * Passes the result of one DNS lookup to a CaptureEventListener, one field at a time. Both report
 * methods then call captureDnsInfo and resetDnsInfo last. reportDns is static and takes the phase
 * name from its caller. reportHttpDns fixes the phase to "http" and adds four values that its
 * setters stored on this instance.
 */
package app.capture;

import java.util.ArrayList;
import java.util.List;

import com.vivo.network.okhttp3.e_2;

public final class DnsReportHelper {
    /**
     * Defaults reported when no setter was called. These values are never cleared after reporting,
     * so they carry over into later reportHttpDns calls on this instance.
     */
    private String httpDnsScheme = "";
    private String httpDnsServerIp = "";
    private int httpDnsResponseCode = -1;
    private int httpDnsStatusCode = -1;

    /**
     * startTime and currentTime are unboxed for the cost, so a null for either throws
     * NullPointerException; the listener and okHttpDnsCall must also be non-null. formalDomain
     * receives the negation of okHttpDnsCall.U().
     */
    public static void reportDns(e_2 okHttpDnsCall, CaptureEventListener captureEventListener, Long startTime, Long currentTime, String dnsPhase, boolean dnsStatus, String dnsHost, List dnsResultIpList, String errMsg) {
        captureEventListener.dnsPhase(dnsPhase);
        captureEventListener.dnsStatus(dnsStatus);
        captureEventListener.dnsHost(dnsHost);
        captureEventListener.dnsCost(currentTime - startTime);
        captureEventListener.dnsErrorInfo(errMsg);
        captureEventListener.formalDomain(!okHttpDnsCall.U());
        // dnsResultIp is not called for a null or empty list.
        if (dnsResultIpList != null && !dnsResultIpList.isEmpty()) {
            // strip the "host/" prefix so only the addresses remain
            String dnsResultIpListStr = dnsResultIpList.toString().replace(dnsHost + "/", "");
            if (dnsResultIpListStr != null) {
                captureEventListener.dnsResultIp(dnsResultIpListStr);
            }
        }
        captureEventListener.captureDnsInfo();
        captureEventListener.resetDnsInfo();
    }

    public final void setHttpDnsResponseCode(int i) {
        this.httpDnsResponseCode = i;
    }

    public final void setHttpDnsScheme(String str) {
        this.httpDnsScheme = str;
    }

    public final void setHttpDnsServerIp(String str) {
        this.httpDnsServerIp = str;
    }

    public final void setHttpDnsStatusCode(int i) {
        this.httpDnsStatusCode = i;
    }

    /**
     * Same steps as reportDns with the phase fixed to "http", followed by the four HTTP DNS values
     * stored on this instance.
     */
    public final void reportHttpDns(e_2 okHttpDnsCall, CaptureEventListener captureEventListener, Long startTime, Long currentTime, boolean dnsStatus, String dnsHost, ArrayList dnsResultIpList, String errMsg) {
        captureEventListener.dnsPhase("http");
        captureEventListener.dnsStatus(dnsStatus);
        captureEventListener.dnsHost(dnsHost);
        captureEventListener.dnsCost(currentTime - startTime);
        captureEventListener.dnsErrorInfo(errMsg);
        captureEventListener.formalDomain(!okHttpDnsCall.U());
        if (dnsResultIpList != null && !dnsResultIpList.isEmpty()) {
            String dnsResultIpListStr = dnsResultIpList.toString().replace(dnsHost + "/", "");
            if (dnsResultIpListStr != null) {
                captureEventListener.dnsResultIp(dnsResultIpListStr);
            }
        }
        captureEventListener.httpDnsServerIp(this.httpDnsServerIp);
        captureEventListener.httpDnsScheme(this.httpDnsScheme);
        captureEventListener.httpDnsResponseCode(this.httpDnsResponseCode);
        captureEventListener.httpDnsStatusCode(this.httpDnsStatusCode);
        captureEventListener.captureDnsInfo();
        captureEventListener.resetDnsInfo();
    }
}
