/*
 * Logs one fixed error message whenever MediaRecorder reports an error; the error codes are
 * ignored.
 */
package com.vivo.space.fenlalin.utils;

import android.media.MediaRecorder;

import com.vivo.space.lib.utils.LogUtils;

public final class MicroPhoneErrorListener implements MediaRecorder.OnErrorListener{
    @Override
    public final void onError(MediaRecorder mr, int what, int extra) {
        LogUtils.error("MicroPhoneUtil","startRecord : Record error ");
    }
}
