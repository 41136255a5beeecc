/*
 * Wraps another AiLasrListener and forwards each callback to it on the Android main thread, so SDK
 * code may report from any thread. Each override captures its arguments and posts a Runnable to
 * one shared main-looper Handler. The Runnable reads the listener field again when it runs.
 * Posting is asynchronous even when the caller is already on the main thread, and callbacks posted
 * this way run in the order they were posted.
 */
package com.vivo.speechsdk.core.vivospeech.lasr.listener;

import android.os.Handler;
import android.os.Looper;

import com.vivo.speechsdk.core.portinglayer.service.IInitializeListener;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrResultEntity;
import com.vivo.speechsdk.core.vivospeech.lasr.bean.LasrSqlEntity;

import java.util.List;

/**
 * @Description 通过拦截调用，可以分离调用与回调的线程，即把任意线程调用listener接口转成在主线程回调listener接口
 */

public final class MainThreadLasrListener extends AiLasrListener {
    /**
     * Static, so all instances share one Handler bound to the main looper; it is created when the
     * class loads.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when the constructor gets something other than an AiLasrListener, and then every
     * callback is silently dropped.
     */
    public AiLasrListener listener;

    public MainThreadLasrListener(IInitializeListener iInitializeListener) {
        if (iInitializeListener instanceof AiLasrListener) {
            this.listener = (AiLasrListener) iInitializeListener;
        }
    }

    /**
     * Nulling the field also drops callbacks already queued, because each Runnable checks it again
     * before calling.
     */
    private void clearListener() {
        listener = null;
    }

    private AiLasrListener getListener() {
        return listener;
    }

    @Override
    public final void onInitFailed(final int errorCode, final String message) {
        // The outer check skips posting when there is no target; the inner check covers the field
        // being cleared between post and run.
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // The field is read at run time, so whichever listener is set then
                        // receives the call, not necessarily the one present when it was posted.
                        listener.onInitFailed(errorCode, message);
                    }
                }
            });
        }
    }

    @Override
    public final void onInitSuccess() {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitSuccess();
                    }
                }
            });
        }
    }

    @Override
    public final void onTaskCreate(final LasrSqlEntity entity, final String taskId, final String timeStamp, final int errorCode, final String message) {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // The entity is passed by reference, so changes made to it after posting
                        // are visible when the listener runs.
                        listener.onTaskCreate(entity, taskId, timeStamp, errorCode, message);
                    }
                }
            });
        }
    }

    @Override
    public final void onTaskProcess(final LasrSqlEntity entity, final String taskId, final String timeStamp, final int index, final int progress, final String resInfo) {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTaskProcess(entity, taskId, timeStamp, index, progress, resInfo);
                    }
                }
            });
        }
    }

    @Override
    public final void onTaskResult(final LasrSqlEntity entity, final List<LasrResultEntity> result, final int reason, final String msg) {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTaskResult(entity, result, reason, msg);
                    }
                }
            });
        }
    }

    @Override
    public final void onUploadFileProcess(final String path, final int progress) {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Follows the same post-and-recheck pattern as the other callbacks, so
                        // progress updates reach the main thread in call order.
                        listener.onUploadFileProcess(path, progress);
                    }
                }
            });
        }
    }

    @Override
    public final void onUploadFileResult(final LasrSqlEntity entity, final String uuid, final String taskId, final String timeStamp, final int reason, final String msg) {
        if (listener != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUploadFileResult(entity, uuid, taskId, timeStamp, reason, msg);
                    }
                }
            });
        }
    }
}
