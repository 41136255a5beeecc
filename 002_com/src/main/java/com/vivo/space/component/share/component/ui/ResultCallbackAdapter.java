/*
 * Serves as either an image-save callback or an activity-result callback, forwarding to a static
 * handler with target cast to the matching owner type.
 */
package com.vivo.space.component.share.component.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.forum.utils.PostDetailActionHelper;

import app.image2.ImageSaveTask;

/**
 * 统一的回调实现类
 * 按target的类型转发到对应的处理方法
 */
public final class ResultCallbackAdapter implements ImageSaveTask.SaveCallback, ActivityResultCallback {
    public final Object target;

    public ResultCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object varparams) {
        // The raw callback interface delivers an Object, which must be an ActivityResult, and
        // target must be a PostDetailActionHelper.
        PostDetailActionHelper.onOperationFinished((PostDetailActionHelper) target, (ActivityResult) varparams);
    }

    @Override
    public void onSaveComplete(String filePath, String message) {
        ShareWebPosterDialog.onSaveResult((ShareWebPosterDialog) target, filePath, message);
    }
}
