package com.vivo.ic.multiwebview.multi;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the maker's web view SDK process check (com.vivo.ic.multiwebview.multi.WebChecker):
 * with singularity on, each process other than the app's main one keeps its web data in its own
 * directory, as the system web view requires of several processes.
 */
public class WebChecker {
    private static boolean singularityEnabled;

    public static synchronized void setSingularityEnable(Context context, boolean enable) {
        singularityEnabled = enable;
        if (!enable || context == null || Build.VERSION.SDK_INT < 28) {
            return;
        }
        String process = Application.getProcessName();
        if (process != null && !process.equals(context.getPackageName())) {
            try {
                android.webkit.WebView.setDataDirectorySuffix(process.replace(':', '_'));
            } catch (IllegalStateException alreadyUsed) {
                // the web view of this process is already running with its directory
            }
        }
    }

    public static synchronized boolean isSingularityEnable() {
        return singularityEnabled;
    }
}
