/*
 * Lets a multitype adapter choose a row layout per media entry. Camera shortcuts and ordinary
 * photos or videos each map to their own delegate class, and a plain photo uses MediaItemDelegate.
 */
package com.vivo.space.imagepicker.picker.fragments;

import com.vivo.space.imagepicker.picker.adapter.CameraPhotoDelegate;
import com.vivo.space.imagepicker.picker.adapter.CameraVideoDelegate;
import com.vivo.space.imagepicker.picker.adapter.MediaItemDelegate;
import com.vivo.space.imagepicker.picker.adapter.VideoItemDelegate;

import app.picker.MediaListItem;

import com.drakeet.multitype.ItemViewDelegate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The media grid's linker: picks the delegate class of an item by its type.
 */
@SuppressWarnings("unchecked")
public final class MediaDelegateClassSelector implements Function2<Integer, Object, KClass<? extends ItemViewDelegate<Object, ?>>> {

    /**
     * The position argument is ignored; only the item decides the result.
     */
    @Override
    public KClass<? extends ItemViewDelegate<Object, ?>> invoke(Integer o, Object o2) {
        // Any item that is not a MediaListItem throws ClassCastException here.
        MediaListItem item = (MediaListItem) o2;
        // A null type throws NullPointerException at the switch, and any type not listed below
        // throws NoWhenBranchMatchedException.
        switch (item.getType()) {
            case CAMERA_PHOTO:
                return (KClass) Reflection.getOrCreateKotlinClass(CameraPhotoDelegate.class);
            case PHOTO:
                return (KClass) Reflection.getOrCreateKotlinClass(MediaItemDelegate.class);
            case CAMERA_VIDEO:
                return (KClass) Reflection.getOrCreateKotlinClass(CameraVideoDelegate.class);
            case VIDEO:
                return (KClass) Reflection.getOrCreateKotlinClass(VideoItemDelegate.class);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
