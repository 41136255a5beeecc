/*
 * Receives upload progress as a whole percent and, from ProgressRequestBody, a written byte count.
 */
package com.vivo.space.forum.utils;

public interface UploadProgressListener {
    void onProgress(int progress, long netTotal);
}
