/*
 * Resolves the host of the fragment's current URL and records its first IP address with
 * WebMonitorReporter. InetAddress.getAllByName can block on a DNS lookup, so the work is a
 * Runnable meant to run off the UI thread.
 */
package com.vivo.space.web;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.monitor.WebMonitorReporter;

import java.net.InetAddress;

final class InetAddressTask implements Runnable {

    final WebFragment fragment;

    InetAddressTask(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogUtils.debug("WebFragment", "getAsyncInfo");
        WebFragment current = this.fragment;
        LogUtils.debug("WebFragment", "getInetAddress");

        try {
            // Clears the recorded address first, so every early return or failed lookup leaves no
            // address from an earlier page behind.
            WebMonitorReporter.setAddress("");
            // Skips the lookup when the host activity is missing, finishing or destroyed.
            if (current.getActivity() == null || current.getActivity().isFinishing() || current.getActivity().isDestroyed()) {
                LogUtils.debug("WebFragment", "getInetAddress but activity is null");
                return;
            }

            if (TextUtils.isEmpty(current.mCurrentUrl)) {
                LogUtils.debug("WebFragment", "getInetAddress but mCurrentUrl is null");
                return;
            }

            LogUtils.debug("WebFragment", "getInetAddress and mCurrentUrl = " + current.mCurrentUrl);
            String host = Uri.parse(current.mCurrentUrl).getHost();
            if (TextUtils.isEmpty(host)) {
                LogUtils.debug("WebFragment", "getInetAddress but host is null");
                return;
            }

            // For an unresolvable host getAllByName throws UnknownHostException instead of
            // returning an empty array, and the catch below logs it. Only the first address is
            // recorded.
            InetAddress[] addresses = InetAddress.getAllByName(host);
            if (addresses != null) {
                if (addresses.length != 0) {
                    LogUtils.debug("WebFragment", "getInetAddress address[0] = " + addresses[0]);
                    WebMonitorReporter.setAddress(addresses[0].toString());
                    return;
                }
            }

            LogUtils.debug("WebFragment", "getInetAddress but address is null");
        } catch (Exception e) {
            LogUtils.error("WebFragment", "get Ip error");
        }

    }

}
