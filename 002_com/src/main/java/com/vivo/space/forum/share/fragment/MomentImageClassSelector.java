/*
 * Picks the delegate class for a moment image item from its type value, for a multi-type list
 * whose selector receives a position and an item. The result is a Kotlin class object, not an
 * instance.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.forum.share.momentPic.AddPicDelegate;
import com.vivo.space.forum.share.momentPic.CheckingPicDelegate;
import com.vivo.space.forum.share.momentPic.FailedPicDelegate;
import com.vivo.space.forum.share.momentPic.ImageType;
import com.vivo.space.forum.share.momentPic.MomentImageUIBean;
import com.vivo.space.forum.share.momentPic.PlainPicDelegate;
import com.vivo.space.forum.share.momentPic.RemovablePicDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class MomentImageClassSelector implements Function2 {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        // The second argument must be a MomentImageUIBean or the cast throws ClassCastException.
        int type = ((MomentImageUIBean) obj2).getType();
        // ADD maps to AddPicDelegate, Failed to RemovablePicDelegate, PREVIEW to PlainPicDelegate,
        // CHECKED to CheckingPicDelegate and CHECKED_FAILED to FailedPicDelegate; an unmatched
        // type value also falls back to AddPicDelegate. The checks run in this order, so the first
        // matching type wins.
        return type == ImageType.ADD.getTypeValue() ? Reflection.getOrCreateKotlinClass(AddPicDelegate.class) : type == ImageType.Failed.getTypeValue() ? Reflection.getOrCreateKotlinClass(RemovablePicDelegate.class) : type == ImageType.PREVIEW.getTypeValue() ? Reflection.getOrCreateKotlinClass(PlainPicDelegate.class) : type == ImageType.CHECKED.getTypeValue() ? Reflection.getOrCreateKotlinClass(CheckingPicDelegate.class) : type == ImageType.CHECKED_FAILED.getTypeValue() ? Reflection.getOrCreateKotlinClass(FailedPicDelegate.class) : Reflection.getOrCreateKotlinClass(AddPicDelegate.class);
    }
}
