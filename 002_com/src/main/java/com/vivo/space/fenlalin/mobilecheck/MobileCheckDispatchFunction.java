package com.vivo.space.fenlalin.mobilecheck;

import kotlin.Unit;

import com.vivo.space.forum.activity.PostLongTextActivity;
import com.vivo.space.imagepicker.compress.CompressHelper;
import com.vivo.space.imagepicker.compress.CompressTaskList;

import app.ui.DialogUtils;
import image2.ImageCompressHelper;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Target and argument types depend on the action: 0 takes an activity with a list, 1 takes a File
 * with a compress task list, and any other value does nothing.
 */
public final class MobileCheckDispatchFunction implements Function1 {
    public final int action;
    public final Object target;

    public MobileCheckDispatchFunction(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                MobileCheckActivity.onCheckListChanged((MobileCheckActivity) this.target, (ArrayList) obj);
                return Unit.INSTANCE;
            case 1:
                CompressTaskList compressTaskList = (CompressTaskList) obj;
                int i = PostLongTextActivity.ZERO_VALUE;
                // Compression uses the format chosen for the target file. The task list is
                // submitted before it is posted, and this branch always returns null.
                ImageCompressHelper.submitCompress(compressTaskList, 2500, 1, CompressHelper.getCompressFormat((File) this.target), 100);
                DialogUtils.postItem(compressTaskList, 10);
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
