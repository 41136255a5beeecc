package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * Stand-in for the maker's web view SDK upload helper (com.vivo.ic.multiwebview.HTMLFileUploader):
 * starts a file picker or the camera for a page's file input and answers the page with what
 * the user chose.
 */
public class HTMLFileUploader {
    public static final int REQUEST_CODE_FILE = 241;
    public static final int REQUEST_CODE_CAMERA = 242;
    public static final int REQUEST_CODE_MULTI_FILE = 243;
    public static final int REQUEST_CODE_MULTI_PICK = 244;

    protected Context mContext;
    protected HtmlWebChromeClient mWebChromeClient;
    protected File mPhotoFile;
    protected ValueCallback<Uri> mUploadMsg;
    protected ValueCallback<Uri[]> mUploadMsgs;

    public HTMLFileUploader(Context context, HtmlWebChromeClient client) {
        mContext = context;
        mWebChromeClient = client;
    }

    public void setUploadMsg(ValueCallback<Uri> uploadMsg) {
        mUploadMsg = uploadMsg;
    }

    public void setUploadMsgs(ValueCallback<Uri[]> uploadMsgs) {
        mUploadMsgs = uploadMsgs;
    }

    public void launchCamera() {
        if (!(mContext instanceof Activity)) {
            cancel();
            return;
        }
        mPhotoFile = mWebChromeClient.createCamerPhoto();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mWebChromeClient.generateFileUri(mPhotoFile));
        try {
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            cancel();
        }
    }

    public void launchPicker(String[] acceptTypes, boolean multiple) {
        if (!(mContext instanceof Activity)) {
            cancel();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String type = acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null && !acceptTypes[0].isEmpty()
                ? acceptTypes[0] : "*/*";
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            ((Activity) mContext).startActivityForResult(Intent.createChooser(intent, null),
                    multiple ? REQUEST_CODE_MULTI_FILE : REQUEST_CODE_FILE);
        } catch (Exception e) {
            cancel();
        }
    }

    private void cancel() {
        deliver(null);
    }

    private void deliver(Uri[] result) {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(result == null || result.length == 0 ? null : result[0]);
            mUploadMsg = null;
        }
        if (mUploadMsgs != null) {
            mUploadMsgs.onReceiveValue(result);
            mUploadMsgs = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            cancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                deliver(mPhotoFile != null && mPhotoFile.exists()
                        ? new Uri[] {mWebChromeClient.generateFileUri(mPhotoFile)} : null);
                break;
            case REQUEST_CODE_FILE:
            case REQUEST_CODE_MULTI_FILE:
            case REQUEST_CODE_MULTI_PICK:
                if (data == null) {
                    cancel();
                } else if (data.getClipData() != null) {
                    Uri[] uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = data.getClipData().getItemAt(i).getUri();
                    }
                    deliver(uris);
                } else {
                    deliver(data.getData() == null ? null : new Uri[] {data.getData()});
                }
                break;
            default:
                break;
        }
    }
}
