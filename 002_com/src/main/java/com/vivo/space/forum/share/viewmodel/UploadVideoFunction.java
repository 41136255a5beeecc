/*
 * Progress callback for a video upload: it holds the view model, the upload bean and the file, and
 * forwards each progress value with them to ShareEditViewModel$uploadVideo$1.onUploadProgress,
 * returning that call's result.
 */
package com.vivo.space.forum.share.viewmodel;

import com.vivo.space.forum.entity.UploadMediaBean;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class UploadVideoFunction implements Function1 {
    public final ShareEditViewModel viewModel;
    public final UploadMediaBean uploadBean;
    public final File videoFile;

    public UploadVideoFunction(ShareEditViewModel viewModel, UploadMediaBean uploadBean, File videoFile) {
        this.viewModel = viewModel;
        this.uploadBean = uploadBean;
        this.videoFile = videoFile;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument arrives as a boxed Long and is unboxed here before forwarding.
        long progress = (long)p1;
        UploadMediaBean uploadBean = this.uploadBean;
        File videoFile = this.videoFile;
        return ShareEditViewModel$uploadVideo$1.onUploadProgress(this.viewModel, uploadBean, videoFile, progress);
    }
}
