package com.vivo.ic.multiwebview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.vivo.ic.webkit.WebChromeClient;
import com.vivo.ic.webkit.WebView;

import java.io.File;

/**
 * Stand-in for the maker's web view SDK chrome client (com.vivo.ic.multiwebview.HtmlWebChromeClient):
 * tells the host screen progress and titles, shows full-screen video over the activity and
 * picks files for upload through its HTMLFileUploader.
 */
public class HtmlWebChromeClient extends WebChromeClient {
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    protected Context mContext;
    protected WebCallBack mWebCallBack;
    protected HTMLFileUploader mUploader;
    protected View mCustomView;
    protected CustomViewCallback mCustomViewCallback;
    protected int mLastScreenOrient;

    public HtmlWebChromeClient(Context context) {
        mContext = context;
        mUploader = new HTMLFileUploader(context, this);
    }

    /** The layer full-screen views are shown in: the activity's decor view. */
    protected ViewGroup getCustomView() {
        return mContext instanceof Activity ? (ViewGroup) ((Activity) mContext).getWindow().getDecorView() : null;
    }

    /** True while the shown full-screen video is taller than wide. */
    protected boolean isCurrentVideoFullPortrait() {
        return mCustomView != null && mCustomView.getHeight() > mCustomView.getWidth();
    }

    protected void fullScreen(Activity activity, boolean enter, View view) {
        if (activity == null) {
            return;
        }
        if (enter) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (view != null) {
            view.setSystemUiVisibility(enter ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public void hideCustomView() {
        onHideCustomView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        ViewGroup layer = getCustomView();
        if (mCustomView != null || layer == null) {
            callback.onCustomViewHidden();
            return;
        }
        layer.addView(view, COVER_SCREEN_PARAMS);
        mCustomView = view;
        mCustomViewCallback = callback;
        Activity activity = (Activity) mContext;
        mLastScreenOrient = activity.getRequestedOrientation();
        fullScreen(activity, true, view);
        if (mWebCallBack != null) {
            mWebCallBack.onVideoStart(null);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        ViewGroup layer = getCustomView();
        if (layer != null) {
            layer.removeView(mCustomView);
        }
        fullScreen((Activity) mContext, false, mCustomView);
        mCustomView = null;
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
        ((Activity) mContext).setRequestedOrientation(mLastScreenOrient);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mWebCallBack != null) {
            mWebCallBack.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mWebCallBack != null) {
            mWebCallBack.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        if (mUploader == null) {
            return false;
        }
        mUploader.setUploadMsgs(filePathCallback);
        if (params != null && params.isCaptureEnabled() && checkCameraPermission()) {
            mUploader.launchCamera();
        } else {
            mUploader.launchPicker(params == null ? null : params.getAcceptTypes(),
                    params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
        }
        return true;
    }

    protected boolean checkCameraPermission() {
        return mContext != null && mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** A new file in the app's pictures folder for a camera shot. */
    protected File createCamerPhoto() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    protected Uri generateFileUri(File file) {
        return Uri.fromFile(file);
    }
}
