/*
 * Builds an ACTION_VIEW intent for an APK file, starts the system installer with it and returns
 * whether the start succeeded. On Android N and later, the file is shared as a content URI from
 * the app's FileProvider with read permission granted, because file URIs cannot be passed to other
 * apps there. Older releases get a plain file URI.
 */
package com.vivo.upgradelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.vivo.upgradelibrary.log.LogPrinter;

import java.io.File;

/** Hands a downloaded APK to the system installer. */
public final class InstallUtils {
    private static final String TAG = "InstallUtils";

    private InstallUtils() {
    }

    /** True when the installer was started for the file at path. */
    public static boolean install(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File apk = new File(path);
        if (!apk.isFile()) {
            LogPrinter.print(TAG, "install", "no file:", path);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the given context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The app's FileProvider, declared in the manifest as <package>.fileprovider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            // A missing handler activity (ActivityNotFoundException) or any other exception thrown
            // by the start is caught here and yields false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogPrinter.print(TAG, "install failed", e);
            return false;
        }
    }
}
