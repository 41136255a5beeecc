/*
 * Function that picks the delegate class for an image-grid item from the ImageModel's type value,
 * returning it as a Kotlin class.
 */
package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.share.addPic.AddDelegate;
import com.vivo.space.forum.share.addPic.CheckingDelegate;
import com.vivo.space.forum.share.addPic.IllegalDelegate;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.share.addPic.PlainImageDelegate;
import com.vivo.space.forum.share.addPic.PreviewDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ImageModelClassMapper implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; only the second, cast to ImageModel, decides the result.
        ImageModel model = (ImageModel) obj2;
        int typeValue = model.getType();
        // The mapping is ADD to AddDelegate, PREVIEW to PlainImageDelegate, CHECKING to
        // CheckingDelegate, NO_PASS to IllegalDelegate and ERR to PreviewDelegate; any other value
        // falls back to AddDelegate. For example, a CHECKING model fails the first two tests and
        // returns the CheckingDelegate class.
        return typeValue == MediaType.ADD.getTypeValue() ? Reflection.getOrCreateKotlinClass(AddDelegate.class) :
                typeValue == MediaType.PREVIEW.getTypeValue() ? Reflection.getOrCreateKotlinClass(PlainImageDelegate.class) :
                        typeValue == MediaType.CHECKING.getTypeValue() ? Reflection.getOrCreateKotlinClass(CheckingDelegate.class) :
                                typeValue == MediaType.NO_PASS.getTypeValue() ? Reflection.getOrCreateKotlinClass(IllegalDelegate.class) :
                                        typeValue == MediaType.ERR.getTypeValue() ? Reflection.getOrCreateKotlinClass(PreviewDelegate.class) :
                                                Reflection.getOrCreateKotlinClass(AddDelegate.class);
    }
}
