/*
 * OkHttp Dns that resolves a host through HttpDnsService first and falls back to the system
 * resolver. Only the first address string from the service is used. It is passed to
 * InetAddress.getAllByName, which returns an IP literal without a network lookup.
 */
package app.obveto;

import com.vivo.httpdns.HttpDnsService;
import com.vivo.space.lib.utils.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class VivoHttpDns implements Dns {
    @Override // okhttp3.Dns
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> inetAddresses = null;
        try {
            String[] inetAddressArray = HttpDnsService.getIpsByHostSync(hostname);
            if (inetAddressArray != null && inetAddressArray.length > 0) {
                InetAddress[] inetAddress = InetAddress.getAllByName(inetAddressArray[0]);
                inetAddresses = Arrays.asList(inetAddress);
                for (InetAddress address : inetAddresses) {
                    LogUtils.debug("VivoSpaceOkHttpDns", "hostname:" + hostname + ", inet address:" + address);
                }
            }
        } catch (UnknownHostException e) {
            LogUtils.errorWithThrowable("VivoSpaceOkHttpDns", "UnknownHostException   hostname:" + hostname, e);
        }
        // Reached when the service gave null or an empty array, or when the first entry failed to
        // resolve.
        if (inetAddresses == null) {
            inetAddresses = Dns.SYSTEM.lookup(hostname);
        }
        if (inetAddresses == null) {
            throw new UnknownHostException("addressList  == null");
        }
        return inetAddresses;
    }
}
