/*
 * Runs media uploads on one background HandlerThread shared by every instance. upload creates it
 * lazily, and cancellation or stopUploadThread tears it down. The cancel flag and the in-flight
 * counter are static as well and are written both here and by MediaUploadTask; only the login
 * registration belongs to an instance.
 */
package com.vivo.space.service.customservice;

import android.os.Handler;
import android.os.HandlerThread;

import com.evmerel.account.base.listener.UnRegisterble;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public final class MediaUploader {
    /**
     * Guards creating and tearing down the thread and its handler.
     */
    private static final byte[] lockKey = new byte[0];

    private static HandlerThread uploadThread;

    private static Handler uploadHandler;

    private static int uploadingCount = 0;

    private static boolean cancelled = false;

    static UnRegisterble getAccountRegistration(MediaUploader uploader) {
        return uploader.accountRegistration;
    }

    static void setAccountRegistration(MediaUploader uploader, UnRegisterble registration) {
        uploader.accountRegistration = registration;
    }

    static boolean isCancelled() {
        return cancelled;
    }

    static int getUploadingCount() {
        return uploadingCount;
    }

    static void setUploadingCount(int count) {
        uploadingCount = count;
    }

    static void stopUploadThreadIfIdle(MediaUploader uploader) {
        // Delegates to stopUploadThread, which also resets the counter.
        stopUploadThread();
    }

    public interface UploadCallback {
    }

    public static void cancelUpload() {
        android.support.v4.media.a_2.b(new StringBuilder("cancelUploadChat index:"), uploadingCount, "MediaUploader");
        cancelled = true;
        // While uploads are in flight the thread stays up; tasks that see the flag stop it
        // themselves.
        if (uploadingCount <= 0) {
            stopUploadThread();
        }
    }

    private static void stopUploadThread() {
        synchronized (lockKey) {
            if (uploadThread != null) {
                uploadThread.quitSafely();
                // Quitting drops the count to 0 and clears both references, so the next upload
                // builds a fresh thread.
                uploadingCount = 0;
                uploadThread = null;
                uploadHandler = null;
                LogUtils.debugWithThrowable("MediaUploader", "stop stopUploadThread",  new Throwable());
            }
        }
    }

    public void upload(ArrayList media, ArrayList items, UploadCallback callback) {
        // A new upload clears any earlier cancellation before its task is queued.
        cancelled = false;
        if (uploadThread == null) {
            synchronized (lockKey) {
                // Checked again under the lock so two callers cannot both create a thread.
                if (uploadThread == null) {
                    uploadThread = new HandlerThread("app_upload_media");
                    uploadThread.start();
                    uploadHandler = new Handler(uploadThread.getLooper());
                    LogUtils.debugWithThrowable("MediaUploader", "init startUploadThread",  new Throwable());
                }
            }
        }
        uploadHandler.post(new MediaUploadTask(this, media, items, callback));
    }

    private UnRegisterble accountRegistration;
}
