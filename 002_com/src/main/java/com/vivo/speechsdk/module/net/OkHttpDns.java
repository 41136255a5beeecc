/*
 * Resolves host names for OkHttp, first through an HTTP DNS service reached by reflection and then
 * through the system resolver, with the whole attempt capped by a timeout. lookup runs each
 * resolution on its own new thread and waits on a FutureTask. find runs lookup in the background
 * on TaskExecutor and discards the result, acting as a prefetch.
 */
package com.vivo.speechsdk.module.net;

import com.vivo.httpdns.HttpDnsService;
import com.vivo.speechsdk.common.thread.TaskExecutor;
import com.vivo.speechsdk.common.utils.LogUtil;
import com.vivo.speechsdk.module.api.net.IDnsFinder;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class OkHttpDns implements Dns, IDnsFinder {

    private static final String TAG = "OkHttpDns";
    /**
     * Upper bound in milliseconds for one lookup, counted from the start of the worker thread.
     */
    private long timeoutMillis;

    public OkHttpDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void find(final String hostname) {
        // Errors are logged with the worker thread id and never reach the caller.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.d(TAG, "dns start find | " + hostname);
                    lookup(hostname);
                } catch (UnknownHostException e) {
                    LogUtil.w(TAG, "TID " + Thread.currentThread().getId(), e);
                }
            }
        });
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            FutureTask<List<InetAddress>> futureTask = new FutureTask<>(new Callable<List<InetAddress>>() {
                @Override
                public List<InetAddress> call() throws UnknownHostException {

                    // 1、HttpDns解析
                    String[] ipArray = queryHttpDns(hostname);

                    // Only the first returned IP is used. Since it is a literal address,
                    // getAllByName wraps it without another network query; for example, two
                    // results yield a one-element list.
                    if (ipArray != null && ipArray.length > 0) {
                        return Arrays.asList(InetAddress.getAllByName(ipArray[0]));
                    } else {
                        // 2、使用系统dns
                        return Dns.SYSTEM.lookup(hostname);
                    }
                }
            });
            long offTime = System.currentTimeMillis();
            Thread dnsThread = new Thread(futureTask);
            dnsThread.setName("DnsThread");
            dnsThread.start();
            // Waits at most timeoutMillis; on timeout a TimeoutException goes to the catch below.
            List<InetAddress> ipAddrList = futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            long tt = System.currentTimeMillis() - offTime;
            LogUtil.d(TAG, "DNS time | " + tt);
            return ipAddrList;
        } catch (Exception e) {
            LogUtil.w(TAG, "lookup error | " + e.getClass().getSimpleName() + " TID " + Thread.currentThread().getId());
            String exMsg = e.getMessage();
            UnknownHostException ue = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname + " | " + exMsg);
            ue.initCause(e);
            throw ue;
        }
    }

    private String[] queryHttpDns(final String hostname) {
        String[] ipArray;
        // HttpDnsService is called through reflection; any failure falls back to null
        try {
            // getIpsByHostSync is invoked as a static method, with a null receiver, taking the
            // host name. A missing method, a wrong return type or any thrown error all end up as
            // null.
            Method m =  HttpDnsService.class.getDeclaredMethod("getIpsByHostSync", new Class[]{String.class});
            ipArray = (String[]) m.invoke(null, hostname);
            if (ipArray != null && ipArray.length > 0) {
                LogUtil.i(TAG, "http dns success | " + hostname);
            } else {
                LogUtil.i(TAG, "http dns null | " + hostname);
            }
        } catch (Throwable t) {
            LogUtil.w(TAG, "http dns failed !!!,error msg is :: " + t.getMessage());
            ipArray = null;
        }
        return ipArray;
    }



}
