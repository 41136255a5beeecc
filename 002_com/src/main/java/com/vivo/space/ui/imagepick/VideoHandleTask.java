/*
 * Runnable that deletes a clip file or folder recursively. Any exception is logged under the
 * RecordVideoFragment tag and is not rethrown.
 */
package com.vivo.space.ui.imagepick;

import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;

import java.io.File;

final class VideoHandleTask implements Runnable {
    final File file;
    VideoHandleTask(File clipFile) {
            file = clipFile;
            }
    @Override
    public final void run() {
        try {
            FileIo.deleteRecursively(file);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("RecordVideoFragment", "handleVideo ", e);
        }
    }
};
