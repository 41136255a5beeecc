/*
 * Monitor task registered under the name "net" that, once started, forces its configured interval
 * into a usable range and reports whether a URL's host is on the configured white list.
 */
package com.vivo.warnsdk.task.net;

import android.text.TextUtils;

import com.vivo.warnsdk.config.MonitorConfig;
import com.vivo.warnsdk.task.MonitorTask;

import java.net.URI;

public class NetTask extends MonitorTask {
    @Override
    public String getTaskName() {
        return "net";
    }

    @Override
    protected void releaseOnUiThread() {

    }

    @Override
    public void setMonitorInfo(MonitorConfig monitorInfo) {
        super.setMonitorInfo(monitorInfo);
    }

    @Override
    public void start() {
        if (isCanWork() && !isStarted()) {
            super.start();
            // Runs only on the first successful start, after the base start, so a later config
            // change is not re-checked here.
            normalizeInterval();
        }
    }

    private void normalizeInterval() {
        if (mMonitorInfo != null) {
            int interval = mMonitorInfo.interval;
            // Out-of-range values fall back to 1000: 0 or 20000 becomes 1000, while 500 is kept.
            if (interval < 1 || interval > 10000) {
                mMonitorInfo.interval = 1000;
            }
        }
    }

    @Override
    public boolean isHitWhiteList(String url) {
        // Only the URL's host is matched, exactly, against the list; a URL that fails to parse or
        // has no host, such as a relative path, counts as not hit.
        if (TextUtils.isEmpty(url) || mMonitorInfo == null || mMonitorInfo.whiteList == null) {
            return false;
        }

        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }

            return mMonitorInfo.whiteList.contains(host);
        } catch (Exception e) {
            return false;
        }
    }
}
