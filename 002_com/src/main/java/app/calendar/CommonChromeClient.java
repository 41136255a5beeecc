/*
 * Adapts the HTML web chrome client to the app's pages: geolocation prompts, camera permission for
 * in-page video capture, file choosers, fullscreen video, console logging and JS dialogs. A
 * geolocation prompt's callback and origin are saved, then answered from the location helper's
 * state change or from PermissionManager, which reports back through the listener methods. Page
 * camera requests and video-verification file choosers both go through ensureCameraPermission,
 * which continues at once when the camera is granted or asks for it under its own request code.
 * Two URL-matched file choosers register the callback with ChooserUploader and open an app
 * selector or a gallery multi-pick; other choosers use the base implementation. fileCallback is
 * shared by every chooser path so cancelFileChooser can answer it.
 */
package app.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x_2;

import com.google.android.exoplayer2.k1_2;
import com.vivo.ic.multiwebview.HtmlWebChromeClient;
import com.vivo.ic.webkit.ConsoleMessage;
import com.vivo.ic.webkit.GeolocationPermissions;
import com.vivo.ic.webkit.JsResult;
import com.vivo.ic.webkit.PermissionRequest;
import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.FileSelectUtils;
import com.vivo.space.utils.RecommendPagePreferences;
import com.vivo.space.web.FileChooserHandler;
import com.vivo.space.web.WebFragment;

import app.device.SystemInfoUtils;
import app.fileio.MediaFileIo;
import app.location2.ChangeListener;
import app.location2.LocationInfoHelper;
import app.stats.VivoDataReportUtils;
import app.ui.FastClickUtils;
import logging.PrefixLogger;
import permission3.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonChromeClient extends HtmlWebChromeClient implements PermissionManager.PermissionResultListener, ChangeListener {
    private static final String TAG = "CommonChromeClient";

    /**
     * Only the latest prompt's callback is kept; it is answered by the permission listener methods
     * and by onStateChanged.
     */
    private GeolocationPermissions.Callback geoCallback;
    private PermissionManager permissionHelper;
    private String geoOrigin;
    private PermissionRequest permissionRequest;
    private FragmentActivity activity;
    /**
     * Time in milliseconds of the last denial; starting at 0 means the first location request is
     * never treated as a repeat.
     */
    private Long lastLocationRequestTime = 0L;
    private ValueCallback<Uri[]> fileCallback;

    /**
     * Saved together with fileChooserParams on the video-verification branch, so
     * enterOldFaceVerify can use them after camera permission is granted.
     */
    private WebView fileChooserWebView;
    private WebChromeClient.FileChooserParams fileChooserParams;

    public final View currentCustomView() {
        return mCustomView;
    }

    public final boolean hasCustomView() {
        return mCustomView != null;
    }

    /**
     * Replacing the base uploader with a ChooserUploader is what makes the casts in
     * onShowFileChooser valid; permission results come back to this object, and requests are
     * issued through the given fragment.
     */
    public CommonChromeClient(FragmentActivity activity, WebFragment webTabFragment) {
        super(activity);
        mUploader = new ChooserUploader(activity, this);
        this.activity = activity;
        permissionHelper = new PermissionManager(activity);
        permissionHelper.setListener(this);
        permissionHelper.setRequester(webTabFragment);
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        // The second true asks the engine to retain the grant for the saved origin.
        if (geoCallback != null) {
            geoCallback.invoke(geoOrigin, true, true);
        }
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        if (geoCallback != null) {
            geoCallback.invoke(geoOrigin, true, true);
        }
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> permissions, int requestCode) {
        if (geoCallback != null) {
            // Recording the denial time lets onStateChanged drop another location request made
            // within two seconds.
            lastLocationRequestTime = System.currentTimeMillis();
            geoCallback.invoke(geoOrigin, false, false);
        }
        // The settings dialog is offered only when the first denied permission is still not
        // granted and the system says no rationale should be shown.
        if (this.activity != null && ContextCompat.checkSelfPermission(
                activity, permissions.get(0)) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permissions.get(0))) {
            permissionHelper.showSettingDialogSimple(permissions, requestCode);
        }
    }

    @Override
    public final void onRequestHandled(int requestCode) {
        permissionHelper.dismissSettingDialog();
    }

    /**
     * Only request code 13 is handled; other codes are ignored. The denied list is recomputed from
     * the current permission state rather than read from grantResults.
     */
    public final void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 13 is the location permission request
        if (requestCode == 13) {
            if (permissions != null && permissions.length > 0) {
                ArrayList<String> deniedPermissions = permissionHelper.getNotGrantedPermissions(permissions);
                if (deniedPermissions.isEmpty()) {
                    permissionHelper.dismissSettingDialog();
                }
                // nothing is denied, so report the request as granted
                if (grantResults.length > 0 && deniedPermissions.isEmpty()) {
                    grantResults[0] = PackageManager.PERMISSION_GRANTED;
                }
                // PermissionManager receives the recomputed denied list, which decides whether the
                // listener's grant or denial methods run.
                permissionHelper.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
            } else {
                // An empty permissions array only closes any open settings dialog.
                permissionHelper.dismissSettingDialog();
            }
        }
    }

    @Override
    protected final boolean checkCameraPermission() {
        // Returns true when the camera was missing and a request with code 1 was started, false
        // when it is already granted.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    1);
            return true;
        }
        return false;
    }

    public final void startCameraCapture() {
        if (mUploader != null)
            mUploader.launchCamera();
    }

    @Override
    public final File createCamerPhoto() {
        String dir = android.support.v4.media.d_2.a(new StringBuilder().append(MediaFileIo.getMediaPath()),
                File.separator, "webview");

        File file = new File(dir);
        // mkdir creates only the last directory level, so the media path itself must already
        // exist.
        if (!file.exists()) {
            file.mkdir();
        }
        // Only a path such as IMG_<millis>.jpg is returned; the file itself is not created here.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File image = new File(dir, fileName);

        return image;
    }

    @Override
    public final Uri generateFileUri(File file) {
        // The file must lie under a path configured for this FileProvider authority, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, "com.vivo.space.fileprovider", file);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // The callback is stored before the early returns, so a suppressed prompt can still be
        // answered later by the listener methods.
        geoCallback = callback;
        geoOrigin = origin;
        LogUtils.debug(TAG, "onGeolocationPermissionsShowPrompt start");
        // On the tab activity the prompt goes on only when TAB_POSITION is 0 and
        // RECOMMEND_POSITION is not 0: tab 0 with recommend 0 returns here, and any non-zero tab
        // returns below.
        if (activity instanceof VivoSpaceTabActivity && RecommendPagePreferences.getInstance().getInt("RECOMMEND_POSITION", 0) == 0 &&
                RecommendPagePreferences.getInstance().getInt("TAB_POSITION", 0) == 0) {
            return;
        }
        if (activity instanceof VivoSpaceTabActivity &&
                RecommendPagePreferences.getInstance().getInt("TAB_POSITION", 0) != 0) {
            return;
        }
        LocationInfoHelper helper = new LocationInfoHelper();
        // This object is passed as the ChangeListener, so the outcome continues in onStateChanged.
        helper.requestLocationWithDialog(activity, this);
        LogUtils.debug(TAG, "onGeolocationPermissionsShowPrompt end");
    }

    @Override
    public final void onShowCustomView(
            View view, WebChromeClient.CustomViewCallback callback) {
        LogUtils.debug(TAG, "onShowCustomView  mCustomView = " + mCustomView);
        LogUtils.debug(TAG, "onShowCustomView  mLastScreenOrient = " + mLastScreenOrient);
        LogUtils.debug(TAG, "onShowCustomView  isCurrentVideoFullPortrait() = " + isCurrentVideoFullPortrait());
        // Rapid repeated calls are dropped before any state is changed.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Only one custom view is shown at a time; a second one is dismissed at once through its
        // own callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
        } else {
            Activity targetActivity = activity;
            if (targetActivity != null) {
                getCustomView().addView(
                        view, COVER_SCREEN_PARAMS);
                mCustomView = view;
                mCustomViewCallback = callback;
                fullScreen(targetActivity, true, mCustomView);
                if (!SystemInfoUtils.isTabletDevice()) {
                    LogUtils.debug(TAG, "onShowCustomView setRequestedOrientation");
                    // The orientation is saved only on non-tablets, matching the restore in
                    // onHideCustomView; portrait videos lock to portrait, all others to landscape.
                    mLastScreenOrient = targetActivity.getRequestedOrientation();
                    if (isCurrentVideoFullPortrait()) {
                        targetActivity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        targetActivity.setRequestedOrientation(
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        }
    }

    @Override
    public final void onHideCustomView() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        LogUtils.debug(TAG, "onHideCustomView  mCustomView = " + mCustomView);
        android.support.v4.media.a_2.b(new StringBuilder("onHideCustomView  mLastScreenOrient = "), mLastScreenOrient,
                TAG);
        // Does nothing when no custom view is shown; otherwise it removes the view, leaves
        // fullscreen, clears the view, notifies the page, then restores the saved orientation.
        if (mCustomView != null) {
            Activity targetActivity = activity;
            getCustomView().removeView(mCustomView);
            fullScreen(targetActivity, false, mCustomView);
            mCustomView = null;
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
            if (!SystemInfoUtils.isTabletDevice()) {
                LogUtils.debug(TAG, "onHideCustomView setRequestedOrientation");
                targetActivity.setRequestedOrientation(mLastScreenOrient);
            }
        }
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        // Only requests whose first resource is video capture are handled; any other request is
        // neither granted nor denied here.
        if (request != null && request.getOrigin() != null) {
            String[] param = request.getResources();
            if (param != null && param.length > 0 && param[0].equals(
                    "android.webkit.resource.VIDEO_CAPTURE")) {
                LogUtils.debug(TAG, "onPermissionRequest 发起腾讯h5刷脸的相机授权");
                // Saved so enterTrtcFaceVerify can grant it once camera permission is present.
                permissionRequest = request;
                ensureCameraPermission(true);
            }
        }
    }

    public final void enterOldFaceVerify() {
        LogUtils.debug(TAG, "enterOldFaceVerify");
        // Uses the webView, callback and params saved by the video-verification branch of
        // onShowFileChooser.
        FileChooserHandler.getInstance().recordVideoForApi21(fileChooserWebView, fileCallback, activity, fileChooserParams);
    }

    public final void enterTrtcFaceVerify() {
        LogUtils.debug(TAG, "enterTrtcFaceVerify");
        PermissionRequest requestPermission = permissionRequest;
        if (requestPermission != null && requestPermission.getOrigin() != null) {
            LogUtils.debug(TAG, "enterTrtcFaceVerify getOrigin()!=null");
            String originString = requestPermission.getOrigin().toString();
            // The request is granted only when its origin passes one of the three
            // FileChooserHandler checks; otherwise it returns without granting or denying.
            if (!FileChooserHandler.isTencentH5FaceVerify(originString)
                && !FileChooserHandler.isFacePayUrl(originString)
                && !FileChooserHandler.isSecureLink(originString)) {
                LogUtils.debug(TAG, "enterTrtcFaceVerify 授权成识别");
                return;
            }
            LogUtils.debug(TAG, "enterTrtcFaceVerify 授权成功");
            requestPermission.grant(requestPermission.getResources());
            requestPermission.getOrigin();
        } else if (permissionRequest == null) {
            LogUtils.debug(TAG, "enterTrtcFaceVerify request==null");
        }
    }

    @Override
    public final void onStateChanged(boolean resStatus) {
        // When the vendor browse-style preference is on, the helper's result is ignored and the
        // geolocation callback is left unanswered.
        if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            return;
        }
        if (resStatus) {
            // ignore a second location request that follows a denial within two seconds
            boolean isRepeat = System.currentTimeMillis() - lastLocationRequestTime <= 2000L;
            x_2.c("isRepeatReqLocPermission isRepeat = ", TAG, isRepeat);
            if (isRepeat) {
                return;
            }
            // The request uses code 13, the only code handlePermissionResult acts on.
            permissionHelper.requestSinglePermission(
                    Manifest.permission.ACCESS_FINE_LOCATION, 13, null);
        } else {
            // false from the helper denies the saved origin without retaining the answer.
            if (geoCallback != null) {
                geoCallback.invoke(geoOrigin, false, false);
            }
        }
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message is still reported as handled.
        if (consoleMessage == null) {
            return true;
        }
        String errMsg = "Console: " + consoleMessage.message() + " "
                + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber();
        String msg;
        try {
            // mask imei values before the message is logged or reported
            Pattern p = Pattern.compile("imei=[0-9]+", Pattern.CASE_INSENSITIVE);
            Matcher tmp = p.matcher(errMsg.trim());
            msg = tmp.replaceAll("****");
        } catch (Exception e) {
            // If masking throws, the unmasked text is used.
            msg = "Console: " + consoleMessage.message() + " " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber();
        }
        switch (consoleMessage.messageLevel()) {
            case DEBUG:
                PrefixLogger.log("javacript-console:DEBUG: ", msg, TAG);
                break;
            case ERROR:
                // Errors mentioning CORS are reported at once, with the masked text, only while
                // the cached switch is on; it defaults to true when unset.
                if (msg != null && CachePreferences.getInstance().getBoolean(
                        "space_cc_webView_exception_report", true)
                        && msg.contains("CORS")) {
                    HashMap<String, String> dimensionValues = new HashMap<String, String>();

                    dimensionValues.put("errMsg", msg);

                    VivoDataReportUtils.reportImmediateEvent("00280|077", dimensionValues);
                }
                k1_2.c("javacript-console:ERROR: ", msg, TAG);
                break;
            case TIP:
                PrefixLogger.log("javacript-console:TIP: ", msg, TAG);
                break;
            case WARNING:
                LogUtils.warn(TAG, "javacript-console:WARNING: " + msg);
                break;
            case LOG:
                PrefixLogger.log("javacript-console:LOG: ", msg, TAG);
                break;
            default:
                break;
        }
        // Every level, including unlisted ones, returns true, so the message counts as handled.
        return true;
    }

    @Override
    public final boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        String acceptType = null;
        // Only the first accept type is used to choose a branch.
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
            LogUtils.debug(TAG, "onShowFileChooser-------acceptType=" + acceptType);
        } else {
            LogUtils.debug(TAG, "onShowFileChooser-------acceptType=null");
        }
        if (AppInfoUtils.isVivoPhone() && webView.getUrl().startsWith("https://certify.example/") &&
                fileChooserParams != null && !fileChooserParams.isCaptureEnabled() && !TextUtils.equals(acceptType, "image/*")) {
            // Registering the array callback and enabling the chooser result routes the returned
            // intent through ChooserUploader instead of the base uploader.
            mUploader.setUploadMsgs(filePathCallback);
            ((ChooserUploader) mUploader).enableChooserResult();
            fileCallback = filePathCallback;
            int selectCount = 1;
            // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, which allows any number of files;
            // every other mode allows exactly one.
            if (fileChooserParams.getMode() == 1) {
                selectCount = Integer.MAX_VALUE;
            }
            boolean selectMultiFiles = false;
            if (fileChooserParams.getMode() == 1) {
                selectMultiFiles = true;
            }
            if (activity != null) {
                FileSelectUtils.openFileSelector(activity, selectMultiFiles, selectCount,
                        acceptType);
            }
        } else if (AppInfoUtils.isVivoPhone() && webView.getUrl().startsWith("https://forum.example/all/chat/detail") &&
                fileChooserParams != null && !fileChooserParams.isCaptureEnabled()) {
            mUploader.setUploadMsgs(filePathCallback);
            ((ChooserUploader) mUploader).enableChooserResult();
            fileCallback = filePathCallback;
            Intent intent = new Intent();
            // On non-tablets the intent names an explicit gallery component; on tablets only the
            // action and type pick the handler. At most nine images may be picked.
            if (!SystemInfoUtils.isTabletDevice()) {
                intent.setComponent(new ComponentName("com.vivo.gallery", "com.android.gallery3d.app.Gallery"));
            }
            intent.setAction("com.vivo.gallery.ACTION_PICK_MULTI");
            intent.setType("image/*");
            intent.putExtra("get-multi-limit", 9);
            // the result arrives in ChooserUploader under request code 244
            activity.startActivityForResult(intent, 244);
        } else if (FileChooserHandler.isVideoKycRequest(webView, fileChooserParams)) {
            LogUtils.error(TAG, "onShowFileChooser  isTencentH5FaceVerify");

            // The webView, callback and params are saved before the permission check, because
            // enterOldFaceVerify may run only after the camera request returns.
            fileChooserWebView = webView;
            fileCallback = filePathCallback;
            this.fileChooserParams = fileChooserParams;
            FileChooserHandler.getInstance().setFileCallback(fileCallback);
            ensureCameraPermission(false);
        } else {
            LogUtils.error(TAG, "正常onShowFileChooser");
            fileCallback = filePathCallback;
            // All other choosers use the base implementation, with the callback still kept for
            // cancelFileChooser.
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // Every branch returns true, telling the engine the callback will be answered later.
        return true;
    }

    /**
     * true continues with enterTrtcFaceVerify and false with enterOldFaceVerify; a missing camera
     * permission is requested under 701 or 702 respectively.
     */
    public final void ensureCameraPermission(boolean isTrtc) {
        if (PermissionManager.isPermissionGranted(this.activity, Manifest.permission.CAMERA)) {
            LogUtils.debug(TAG, "checkSelfPermission true");
            if (isTrtc) {
                enterTrtcFaceVerify();
            } else {
                enterOldFaceVerify();
            }
        } else {
            LogUtils.debug(TAG, "checkSelfPermission false");
            if (isTrtc) {
                permissionHelper.requestSinglePermission(Manifest.permission.CAMERA, 701, null);
            } else {
                permissionHelper.requestSinglePermission(Manifest.permission.CAMERA, 702, null);
            }
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String s1,
                                   String s2, JsResult jsResult) {
        // Only the message is shown, and alerts get the same OK and Cancel buttons as confirms.
        showJsDialog(s2, jsResult);
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String s1,
                                     String s2, JsResult jsResult) {
        showJsDialog(s2, jsResult);
        return true;
    }

    /**
     * Each button resolves the JsResult once through its listener and then dismisses the dialog.
     */
    final void showJsDialog(String message, JsResult result) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(app.ui.R.string.vigour_ok, new ConfirmClickListener(result));
        builder.setNegativeButton(app.ui.R.string.vigour_string_cancel, new CancelClickListener(result));
        builder.create().show();
    }

    private final static class ConfirmClickListener implements DialogInterface.OnClickListener {
        final JsResult result;

        ConfirmClickListener(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.confirm();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private final static class CancelClickListener implements DialogInterface.OnClickListener {
        final JsResult result;

        CancelClickListener(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.cancel();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Null tells the page the choice was cancelled; fileCallback keeps its value afterwards.
     */
    public final void cancelFileChooser() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
    }
}
