/*
 * Handles an incoming share intent for the activity after checking that isShareFinish is false,
 * that storage is available, and that a mime type and stream uri are present. The uri is sorted by
 * form into a file path or a media id, and paths inside the app's data dir are refused. It then
 * calls markFinishAndRemoveTask. Finally it hands the path, media type, uri and mime type to
 * MediaPathLoader through WorkThread.runLowPriority.
 */
package com.vivo.space.service.customservice;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.e_2;

import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;
import com.vivo.space.service.utils.ServiceCommonUtil;

import app.ui.DialogUtils;
import app.fileio.FileIo;
import app.threading.WorkThread;
import ui.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShareIntentHandler implements Runnable {
    final CustomServiceActivity host;
    final Intent intent;

    ShareIntentHandler(CustomServiceActivity customServiceActivity, Intent intent) {
        this.host = customServiceActivity;
        this.intent = intent;
    }

    /**
     * The same canonical-path test as in MediaPathLoader; an IOException counts as inside the data
     * dir, so the share is refused.
     */
    private static boolean isInAppDataDir(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomServiceActivity customServiceActivity = this.host;
        // Returns at once when isShareFinish reports true.
        if (CustomServiceActivity.isShareFinish(customServiceActivity)) {
            LogUtils.debug("CustomServiceActivity", "ShareFinish return");
            return;
        }
        SafeIntent safeIntent = new SafeIntent(this.intent);
        String action = safeIntent.getAction();
        String type = safeIntent.getType();
        Uri uri = (Uri) safeIntent.getParcelableExtra("android.intent.extra.STREAM");
        LogUtils.debug("CustomServiceActivity", "action:" + action + " type:" + type);
        int parsedMediaId = 0;
        // When FileIo.isBasePathAvailable() is false, a toast is shown and nothing else happens.
        if (!FileIo.isBasePathAvailable()) {
            ToastUtils.makeToastFromResource(CustomServiceActivity.getActivity(customServiceActivity), R.string.space_service_sdcard_busy, 0).show();
            return;
        }
        // Without a mime type the share is dropped without logging.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            String uriString = uri.toString();
            if (TextUtils.isEmpty(uriString)) {
                return;
            }
            Matcher matcher = Pattern.compile("^content:\\/\\/\\d+@media").matcher(uriString);
            int mediaId = -1;
            String filePath;
            // A file uri's path is used as it is, after the data dir check.
            if (uriString.startsWith("file")) {
                filePath = uri.getPath();
                if (isInAppDataDir(customServiceActivity, filePath)) {
                    LogUtils.error("CustomServiceActivity", "shared file path not allowed");
                    return;
                }
            } else if (uriString.startsWith("content://media")) {
                // A non-numeric last segment is logged and leaves the id at 0; any other exception
                // ends the share. The path stays null, which sends MediaPathLoader into its
                // content-uri branch.
                try {
                    try {
                        parsedMediaId = Integer.parseInt(uri.getLastPathSegment());
                    } catch (NumberFormatException e) {
                        LogUtils.errorWithThrowable("ImageUriPathHelper", "ex=", e);
                    }
                } catch (Exception e2) {
                    LogUtils.debugWithThrowable("CustomServiceActivity", "get media id", e2);
                    return;
                }
                mediaId = parsedMediaId;
                filePath = null;
            } else if (matcher.find()) {
                // Resolve the real path of a user-scoped media uri
                String scheme = uri.getScheme();
                LogUtils.debug("ServiceCommonUtil", "getRealPath scheme:" + scheme);
                filePath = "";
                if (TextUtils.equals(scheme, "file")) {
                    if (!TextUtils.isEmpty(uri.getPath())) {
                        filePath = uri.getPath();
                    }
                } else if (TextUtils.equals(scheme, "content")) {
                    Cursor cursor = null;
                    try {
                        cursor = customServiceActivity.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_data");
                            if (columnIndex >= 0) {
                                filePath = cursor.getString(columnIndex);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.error("ServiceCommonUtil", "getRealPath error: " + e.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    filePath = uri.toString();
                }
                if (isInAppDataDir(customServiceActivity, filePath)) {
                    LogUtils.error("CustomServiceActivity", "shared file path not allowed");
                    return;
                }
            } else {
                // Schemes other than content are ignored.
                if (!uriString.startsWith("content")) {
                    return;
                }
                filePath = DialogUtils.getRealPathFromProvider(FileIo.getBasePath(), uri.getPath());
                if (isInAppDataDir(customServiceActivity, filePath)) {
                    LogUtils.error("CustomServiceActivity", "shared file path not allowed");
                    return;
                }
                // When DialogUtils.getRealPathFromProvider returns the uri's own path unchanged,
                // on API 28 and later the path is replaced by what
                // ServiceCommonUtil.saveImageFromUri returns.
                if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().equals(filePath)
                        && Build.VERSION.SDK_INT >= 28) {
                    filePath = ServiceCommonUtil.saveImageFromUri(CustomServiceActivity.getActivity(customServiceActivity), uri);
                }
            }
            // "video/mp4" gives type 2; any other type, such as "image/png", gives 1.
            int mediaType = type.startsWith("video/") ? 2 : 1;
            // Reached only once a path or id has been chosen; every early return above skips it.
            CustomServiceActivity.markFinishAndRemoveTask(customServiceActivity);
            StringBuilder builder = e_2.a(mediaId, mediaType, "finalMediaId=", ",finalMediaType=", ",finalFilePath=");
            builder.append(filePath);
            LogUtils.info("CustomServiceActivity", builder.toString());
            // The loader also gets the original uri and mime type, for its uri branch and its file
            // fallback.
            WorkThread.runLowPriority(new MediaPathLoader(this, filePath, mediaType, uri, type));
            return;
        }
        // Reached when the stream extra is null or its string is empty.
        LogUtils.debug("CustomServiceActivity", "media uri is null");
    }
}
