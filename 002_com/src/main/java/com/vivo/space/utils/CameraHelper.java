package com.vivo.space.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vivo.space.lib.utils.LogUtils;

import java.io.File;

/**
 * Takes a photo into a given file with the camera app, asking for the camera permission first
 * when it isn't granted. The activity gets the result under REQUEST_TAKE_PHOTO (9527), the code
 * the image picker checks, and passes permission results back to onRequestPermissionsResult.
 */
public final class CameraHelper {
    public static final int REQUEST_TAKE_PHOTO = 9527;
    private static final String TAG = "CameraHelper";
    /** The app's file provider, as its other file shares name it. */
    private static final String FILE_PROVIDER = "com.vivo.space.fileprovider";

    private final Activity activity;
    private File pendingFile;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto(File photoFile) {
        pendingFile = photoFile;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * The photo asked for in takePhoto is taken once the camera permission is granted; a refusal
     * drops it.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_TAKE_PHOTO || pendingFile == null) {
            return;
        }
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        } else {
            LogUtils.d(TAG, "camera permission refused");
            pendingFile = null;
        }
    }

    private void startCapture() {
        File file = pendingFile;
        pendingFile = null;
        try {
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            LogUtils.e(TAG, "cannot start the camera", e);
        }
    }
}
