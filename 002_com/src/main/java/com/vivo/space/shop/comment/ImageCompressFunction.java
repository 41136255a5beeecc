/*
 * Kotlin Function1 that takes a CompressTaskList, submits it to ImageCompressHelper as JPEG with
 * the fixed arguments shown, then posts the same list through DialogUtils.postItem with 10 and
 * returns null.
 */
package com.vivo.space.shop.comment;

import android.graphics.Bitmap;

import app.ui.DialogUtils;

import com.vivo.space.imagepicker.compress.CompressTaskList;

import image2.ImageCompressHelper;

import kotlin.jvm.functions.Function1;

public final class ImageCompressFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        CompressTaskList compressTaskList = (CompressTaskList) obj;
        ImageCompressHelper.submitCompress(compressTaskList, 2500, 1, Bitmap.CompressFormat.JPEG, 100);
        DialogUtils.postItem(compressTaskList, 10);
        return null;
    }
}
