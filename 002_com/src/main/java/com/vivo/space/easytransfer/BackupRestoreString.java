/*
 * Moves a few app settings as JSON through the easy-transfer DataBackupRestore callbacks. For
 * reading, onInit with module 4 serializes the preferences into a byte payload, and onRead hands
 * that payload out in chunks until it returns -1. For writing, onInit with module 5 opens a byte
 * buffer, and each onWrite appends to it and reparses the whole buffer into preferences. onInit
 * must therefore run before onRead or onWrite. onBackup and onRestore only report progress, so
 * data moves solely through the read and write callbacks.
 */
package com.vivo.space.easytransfer;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.collection.f_2;
import androidx.constraintlayout.widget.b_2;

import com.google.gson.Gson;
import com.vivo.easytransfer.chunk.DataBackupRestore;
import com.vivo.easytransfer.chunk.ProgressCallBack;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.cashier.ErrorLogUtil;

import logging.LogHelper;

import settings.SpConfig;

public class BackupRestoreString extends DataBackupRestore {
    /**
     * Created only by onInit with module 5, and used by onWrite and onWriteFinish with no null
     * check, so those callbacks need that init to have run first.
     */
    private ByteArrayOutputStream outputBuffer;
    
    /**
     * Holds the serialized settings JSON built by onInit with module 4, or empty bytes if
     * serialization threw.
     */
    private byte[] payload;
    /**
     * Index of the next payload byte that onRead has not handed out yet; it is reset to 0 whenever
     * the payload is rebuilt.
     */
    private int readOffset;

    /**
     * Parses the received JSON into SpConfig and stores the values in preferences. Any exception
     * is only logged and stops the work midway, and keys already written stay written. Exceptions
     * include a JSON syntax error, or a null result when Gson parses an empty string.
     */
    private static void parseTransferDataJson(String jsonData) {
        SpConfig spConfig = null;
        try {
            LogUtils.d("BackupRestoreString", "writeTransferDataJson jsonData:  " + jsonData);
            Gson gson = new Gson();
            spConfig = gson.fromJson(jsonData, SpConfig.class);
            // For a new user, the privacy, activation and network-tip flags are taken from the
            // received data. Otherwise the local values stay, and only status 1 is written.
            if (PrivacyUtils.Companion.isNewUser()) {
                PrivacyUtils.Companion.setPrivacyAgreed(spConfig.isPrivacyAgreement());
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.HAS_ACTIVATED", spConfig.isHasActivated());
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", spConfig.isUseNetDialogTips());
                // isNewUser is asked again after setPrivacyAgreed has run, so the stored status is
                // 0 or 1 depending on what it reports at that point.
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.TRANSFER_DATA_PRIVACY_AGREE_STATUS", PrivacyUtils.Companion.isNewUser() ? 0 : 1);
            } else {
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.TRANSFER_DATA_PRIVACY_AGREE_STATUS", 1);
            }
            // Image quality is applied for every user, new or not.
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", spConfig.getImageQuality());
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.TRANSFER_DATA_REPORT_FLAG", false);
        } catch (Exception e) {
            LogUtils.e("BackupRestoreString", "parseTransferDataJson fromJson error ", e);
        }
    }

    @Override
    public final boolean onInit(Context context, int module) {
        LogHelper.logIntValue(module, "onInit() called with: mode = [", "]", "BackupRestoreString");
        switch (module) {
            // Modules 0 to 3 are accepted with no setup, and any module outside 0 to 5 returns
            // false.
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                try {
                    SpConfig spConfig = new SpConfig();
                    // Missing keys default to false or 0, so a fresh install still serializes a
                    // complete object.
                    spConfig.setPrivacyAgreement(SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false));
                    spConfig.setHasActivated(SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.HAS_ACTIVATED", false));
                    spConfig.setUseNetDialogTips(SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", false));
                    spConfig.setImageQuality(SettingPreferences.getInstance().getInt("com.vivo.space.spkey.KEY_SETTING_VIEW_IMAGE_QUALITY", 0));
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(spConfig);
                    // Encodes with the default charset, which matches the default decoding used by
                    // outputBuffer.toString on the write side.
                    payload = jsonData.getBytes();
                    readOffset = 0;
                } catch (Exception e) {
                    LogUtils.e("BackupRestoreString", "readTransferDataJson error");
                    // On failure the payload is empty, so the first onRead returns -1 at once.
                    String jsonData = "";
                    payload = jsonData.getBytes();
                    readOffset = 0;
                }
                break;
            case 5:
                // A new buffer is made for each init, so bytes from an earlier write session are
                // not carried over.
                outputBuffer = new ByteArrayOutputStream();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean onBackup(ProgressCallBack progressCallBack) {
        LogUtils.d("BackupRestoreString", "onBackup() called. ");
        // Progress is reported as started and finished at once, both with 0.
        progressCallBack.onStart(0);
        progressCallBack.onFinish(0);
        return true;
    }

    @Override
    public final boolean onRestore(ProgressCallBack progressCallBack) {
        LogUtils.d("BackupRestoreString", "onRestore() called. ");
        progressCallBack.onStart(0);
        progressCallBack.onFinish(0);
        return true;
    }

    @Override
    public final void onClose() {
        LogUtils.d("BackupRestoreString", "onClose() called. ");
        // The buffer is null when onInit never ran with module 5. Closing a ByteArrayOutputStream
        // does not affect its contents.
        if (outputBuffer != null) {
            try {
                outputBuffer.close();
            } catch (IOException e) {
                LogUtils.e("BackupRestoreString", "outputStream.close() error: " + e.getMessage());
            }
        }
    }

    @Override
    @WorkerThread
    public final int onRead(byte[] buffer) {
        LogUtils.d("BackupRestoreString", "onRead start...");
        // Returns -1 to mark the end of the data, which also happens straight away for an empty
        // payload.
        if (readOffset >= payload.length) {
            LogUtils.d("BackupRestoreString", "onRead end...");
            return -1;
        }
        // Example: a 120-byte payload read with a 100-byte buffer returns 100, then 20, then -1.
        int length = Math.min(buffer.length, payload.length - readOffset);
        try {
            System.arraycopy(payload, readOffset, buffer, 0, length);
            // The offset advances only after the copy succeeds.
            readOffset += length;
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("onRead error: "), "BackupRestoreString");
            return -1;
        }
        b_2.b(length, "onRead: length = ", "BackupRestoreString");
        return length;
    }

    @Override
    public final void onReadFinish(int state) {
        LogHelper.logIntValue(state, "onReadFinish() called with: code = [", "]", "BackupRestoreString");
    }

    @Override
    @WorkerThread
    public final void onWrite(byte[] buffer, int off, int len) {
        LogUtils.d("BackupRestoreString", f_2.a(off, len, "onWrite() called with: off = [", "], len = [", "]").toString());
        try {
            // The whole buffered text is parsed after every chunk. Incomplete JSON from early
            // chunks throws inside the parse and is only logged, and each complete parse writes
            // the preferences again.
            outputBuffer.write(buffer, off, len);
            parseTransferDataJson(outputBuffer.toString());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("onWrite error: "), "BackupRestoreString");
        }
    }

    @Override
    public final void onWriteFinish(int code) {
        LogHelper.logIntValue(code, "onWriteFinish() called with: code = [", "]", "BackupRestoreString");
        try {
            // Only logs the received text, because the settings were already applied in onWrite.
            LogUtils.d("BackupRestoreString", "rev:" + outputBuffer.toString());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("onWriteFinish error: "), "BackupRestoreString");
        }
    }
}
