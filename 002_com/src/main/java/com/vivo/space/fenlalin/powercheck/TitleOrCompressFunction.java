/*
 * A Function1 whose behavior depends on kind. Kind 0 returns a PowerCheckItem's title, and any
 * other kind submits a CompressTaskList to ImageCompressHelper, posts it through
 * DialogUtils.postItem and returns null.
 */
package com.vivo.space.fenlalin.powercheck;

import android.graphics.Bitmap;

import com.vivo.space.imagepicker.compress.CompressTaskList;
import image2.ImageCompressHelper;
import app.ui.DialogUtils;

import kotlin.jvm.functions.Function1;

public final class TitleOrCompressFunction implements Function1 {
    public final int kind;

    public TitleOrCompressFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((PowerCheckItem) obj).getTitle();
            default:
                CompressTaskList compressTasks = (CompressTaskList) obj;
                // The argument must be a CompressTaskList here; both calls run in this order and
                // any exception they throw reaches the caller.
                ImageCompressHelper.submitCompress(compressTasks, 2500, 1, Bitmap.CompressFormat.JPEG, 100);
                DialogUtils.postItem(compressTasks, 10);
                return null;
        }
    }
}
