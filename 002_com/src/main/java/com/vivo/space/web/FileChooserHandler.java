/*
 * Routes a WebView file-chooser request to the camera when it looks like a face or
 * identity-verification video capture. recordVideoForApi21 keeps the page's callback in the shared
 * singleton and starts a front-camera video capture with request code 17. The host must forward
 * its activity result to onActivityResult, which hands the recorded Uri, or null on cancel, back
 * to the page and clears the callback. The static helpers classify a request by its first accept
 * type, by a host containing "facepay", by a configured host list, or by the first host label.
 */
package com.vivo.space.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import logging.ExceptionLogger;

import java.net.MalformedURLException;
import java.net.URL;

public final class FileChooserHandler {

    private static FileChooserHandler instance;
    /**
     * Holds at most one pending chooser callback; a newer request or setFileCallback overwrites it
     * without answering the old one.
     */
    private ValueCallback<Uri[]> fileCallback;

    public static synchronized FileChooserHandler getInstance() {
        if (instance == null) {
            instance = new FileChooserHandler();
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean recordVideoForApi21(WebView webView, ValueCallback uploadMsg,
                                       FragmentActivity activity,
                                       WebChromeClient.FileChooserParams params) {
        LogUtils.d("WBH5FaceVerifySDK", "recordVideoForApi21 url=" + webView.getUrl());
        // When this returns false, nothing is stored and the caller keeps handling the chooser
        // itself.
        if (isVideoKycRequest(webView, params)) {
            fileCallback = uploadMsg;
            try {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extras.CAMERA_FACING",
                        Camera.CameraInfo.CAMERA_FACING_FRONT);
                activity.startActivityForResult(intent, 17);
            } catch (Exception e) {
                ExceptionLogger.log("recordVideo e = ", "WBH5FaceVerifySDK", e);
                // A failed launch answers the page with null right away, yet the method still
                // returns true because it has taken over the request.
                cancelFileChooser();
            }
            return true;
        }
        return false;
    }

    public static boolean isVideoKycRequest(WebView webView, WebChromeClient.FileChooserParams params) {
        if ("video/kyc".equals(null)) {
            return true;
        }
        if (params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0
                && TextUtils.equals("video/kyc", params.getAcceptTypes()[0])) {
            return true;
        }

        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            String url = webView.getUrl();
            if (getInstance().isFacePayUrl(url) || getInstance().isSecureLink(url)) {
                return true;
            }
            try {
                // Takes the text between "//" and the first dot, so a host whose first label is
                // "ekyc" matches. A URL with no "//" throws on index 1 and yields false.
                String thirdUrlName = url.split("//")[1].split("\\.")[0];
                LogUtils.d("WBH5FaceVerifySDK", "thirdUrlName " + thirdUrlName);
                return thirdUrlName.contains("kyc") || thirdUrlName.contains("ida");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isTencentH5FaceVerify(String url) {
        boolean isTencentH5FaceVerify = false;
        try {
            // Uses the same first-label test as isVideoKycRequest; a null URL or one without "//"
            // is caught and returns false.
            String[] subStr = url.split("//");
            String[] subUrl = subStr[1].split("\\.");
            String thirdUrlName = subUrl[0];
            LogUtils.d("WBH5FaceVerifySDK", "isTencentH5FaceVerify thirdUrlName=" + thirdUrlName);
            isTencentH5FaceVerify = thirdUrlName.contains("kyc") || thirdUrlName.contains("ida");
        } catch (Exception e) {
        }
        return isTencentH5FaceVerify;
    }

    public static boolean isFacePayUrl(String url) {
        boolean isFacePayUrl = false;
        try {
            String host = Uri.parse(url).getHost();
            // Matches "facepay" anywhere in the parsed host, not only as a whole label.
            isFacePayUrl = !TextUtils.isEmpty(host) && host.contains("facepay");
        } catch (Exception e) {
        }
        return isFacePayUrl;
    }

    public static boolean isSecureLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A URL carrying user info, the part before "@", skips the host check and is rejected.
        if (uri == null || uri.getUserInfo() == null) {
            URL urlObj = null;
            try {
                urlObj = new URL(url);
            } catch (MalformedURLException e) {
                LogUtils.e("WBH5FaceVerifySDK", "isSecurityLink error: " + e.getMessage());
            }
            if (urlObj == null) {
                return false;
            }
            String host = urlObj.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            boolean isSecurityLink = false;
            // The allowed hosts come from a semicolon-separated cached setting; an empty or
            // missing setting rejects every URL.
            String securityLinkStr = CachePreferences.getInstance().getString(
                    "space_cc_h5_face_security_link_str", "");
            if (!TextUtils.isEmpty(securityLinkStr)) {
                String[] securityLinks = securityLinkStr.split(";");
                for (String securityLink : securityLinks) {
                    if (securityLink != null) {
                        // A leading dot means a suffix match: ".foo.test" accepts "a.foo.test" but
                        // not "foo.test" itself. An entry "foo.test" without the dot needs the
                        // host to equal it exactly.
                        if (securityLink.startsWith(".")) {
                            isSecurityLink = host.endsWith(securityLink);
                        } else {
                            isSecurityLink = host.equals(securityLink);
                        }
                        if (isSecurityLink) {
                            return isSecurityLink;
                        }
                    }
                }
                return isSecurityLink;
            }
            return false;
        }
        return false;
    }

    public void cancelFileChooser() {
        if (fileCallback != null) {
            // Answering null tells the page the chooser ended with no file, and clearing the field
            // prevents a second reply.
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 17) {
            // Request 17 is consumed even when no callback is pending, so the caller does not pass
            // it on.
            if (fileCallback == null) {
                return true;
            }
            // A cancelled capture or missing intent data gives null, which is then sent as a null
            // array rather than an empty one.
            Uri result = (data == null || resultCode != Activity.RESULT_OK)
                    ? null : data.getData();
            Uri[] uriArr = null;
            if (result != null) {
                uriArr = new Uri[]{result};
            }
            fileCallback.onReceiveValue(uriArr);
            this.fileCallback = null;
            return true;
        }
        return false;
    }

    public void setFileCallback(ValueCallback<Uri[]> callback) {
        this.fileCallback = callback;
    }
}
