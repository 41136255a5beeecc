/*
 * Serves two unrelated callbacks, chosen by index. Index 0 passes a one-shot value to the home
 * activity's main-load observer, and any other index submits a compression task list and then
 * posts it.
 */
package com.vivo.space.branotro.activity;

import java.io.File;

import com.vivo.space.imagepicker.compress.CompressHelper;
import com.vivo.space.imagepicker.compress.CompressTaskList;

import net.welrolor.SingleUseValue;
import app.ui.DialogUtils;
import image2.ImageCompressHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageCompressFunction implements Function1 {
    public final int index;
    public final Object target;

    public ImageCompressFunction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0:
                BranotroHomeActivity.onMainLoadObserved((BranotroHomeActivity) target, (SingleUseValue) p1);
                return Unit.INSTANCE;
            default:
                // In this branch target is a File, and CompressHelper derives the compression
                // format from it. The other numeric arguments are passed through unchanged.
                CompressTaskList taskList = (CompressTaskList) p1;
                ImageCompressHelper.submitCompressDefault(taskList, 2500, 0, CompressHelper.getCompressFormat((File) target), 20);
                DialogUtils.postItem(taskList, 10);
                return Unit.INSTANCE;
        }
    }
}
