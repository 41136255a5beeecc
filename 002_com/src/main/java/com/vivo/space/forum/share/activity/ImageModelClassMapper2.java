/*
 * Maps an image list item to the Kotlin class of its delegate by comparing the ImageModel's type
 * with each MediaType's type value in turn. ADD, PREVIEW, CHECKING, NO_PASS and ERR select
 * AddDelegate, PreviewDelegate, CheckingDelegate, IllegalDelegate and ErrorDelegate.
 */
package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.share.addPic.AddDelegate;
import com.vivo.space.forum.share.addPic.CheckingDelegate;
import com.vivo.space.forum.share.addPic.ErrorDelegate;
import com.vivo.space.forum.share.addPic.IllegalDelegate;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.share.addPic.PreviewDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ImageModelClassMapper2 implements Function2 {

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the second argument is used, and it must be an ImageModel. The first argument is
        // ignored.
        ImageModel model = (ImageModel) p2;
        int type = model.getType();
        // A type value that matches none of the five falls back to AddDelegate, the same result as
        // ADD.
        return type == MediaType.ADD.getTypeValue()
                ? Reflection.getOrCreateKotlinClass(AddDelegate.class)
                : type == MediaType.PREVIEW.getTypeValue()
                ? Reflection.getOrCreateKotlinClass(PreviewDelegate.class)
                : type == MediaType.CHECKING.getTypeValue()
                ? Reflection.getOrCreateKotlinClass(CheckingDelegate.class)
                : type == MediaType.NO_PASS.getTypeValue()
                ? Reflection.getOrCreateKotlinClass(IllegalDelegate.class)
                : type == MediaType.ERR.getTypeValue()
                ? Reflection.getOrCreateKotlinClass(ErrorDelegate.class)
                : Reflection.getOrCreateKotlinClass(AddDelegate.class);
    }
}
