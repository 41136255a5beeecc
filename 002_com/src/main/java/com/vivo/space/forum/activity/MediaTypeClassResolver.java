/*
 * Maps each picture-list item to the MultiType view delegate class that renders it, based only on
 * the item's type value; the adapter position is ignored. The checks run in order against the
 * MediaType values, and any unmatched type falls back to the add delegate. Because of this, an
 * unknown type shows as an add cell rather than failing.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.share.addPic.AddDelegate;
import com.vivo.space.forum.share.addPic.CheckingDelegate;
import com.vivo.space.forum.share.addPic.IllegalDelegate;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.share.addPic.PlainImageDelegate;
import com.vivo.space.forum.share.addPic.PreviewDelegate;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MediaTypeClassResolver implements Function2<Integer, ImageModel, KClass<? extends ItemViewDelegate<ImageModel, ?>>> {
    @Override
    @SuppressWarnings("unchecked")
    public final KClass<? extends ItemViewDelegate<ImageModel, ?>> invoke(Integer position, ImageModel item) {
        int type = item.getType();

        KClass result;
        if (type == MediaType.ADD.getTypeValue()) {
            result = Reflection.getOrCreateKotlinClass(AddDelegate.class);
        } else if (type == MediaType.PREVIEW.getTypeValue()) {
            result = Reflection.getOrCreateKotlinClass(PlainImageDelegate.class);
        } else if (type == MediaType.CHECKING.getTypeValue()) {
            result = Reflection.getOrCreateKotlinClass(CheckingDelegate.class);
        } else if (type == MediaType.NO_PASS.getTypeValue()) {
            result = Reflection.getOrCreateKotlinClass(IllegalDelegate.class);
        } else if (type == MediaType.ERR.getTypeValue()) {
            // The ERR type maps to PreviewDelegate, while the PREVIEW type maps to
            // PlainImageDelegate.
            result = Reflection.getOrCreateKotlinClass(PreviewDelegate.class);
        } else {
            // Fallback for any type value that matches none of the five checks.
            result = Reflection.getOrCreateKotlinClass(AddDelegate.class);
        }

        return result;
    }
}
