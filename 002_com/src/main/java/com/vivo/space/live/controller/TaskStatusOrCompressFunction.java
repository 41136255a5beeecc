/*
 * Kotlin one-argument function whose behaviour is fixed by kind at construction. 0 disables a
 * LiveChildTaskStatus and returns Unit. Any other value submits a CompressTaskList to
 * ImageCompressHelper for JPEG output, posts it through DialogUtils, and returns null.
 */
package com.vivo.space.live.controller;

import android.graphics.Bitmap;

import com.vivo.space.imagepicker.compress.CompressTaskList;
import com.vivo.space.live.entity.LiveChildTaskStatus;

import image2.ImageCompressHelper;

import app.ui.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** kind 为 0 时处理任务状态，否则配置图片压缩参数。 */
public final class TaskStatusOrCompressFunction implements Function1 {
    public final int kind;

    public TaskStatusOrCompressFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind){
            case 0: {
                LiveChildTaskStatus pos = (LiveChildTaskStatus)arg;
                // A null status is skipped, but Unit is still returned.
                if (pos != null) {
                    pos.setEnabled(false);
                }

                return Unit.INSTANCE;
            }
            default:{
                // Every non-zero kind, negative ones included, takes this branch and expects a
                // CompressTaskList argument.
                CompressTaskList taskList = (CompressTaskList)arg;
                ImageCompressHelper.submitCompress(taskList, 2500, 1, Bitmap.CompressFormat.JPEG, 100);
                DialogUtils.postItem(taskList, 10);
                return null;
            }
        }

    }
}
