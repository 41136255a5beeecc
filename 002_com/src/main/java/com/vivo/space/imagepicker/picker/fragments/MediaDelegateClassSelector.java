package com.vivo.space.imagepicker.picker.fragments;

import com.vivo.space.imagepicker.picker.adapter.CameraPhotoDelegate;
import com.vivo.space.imagepicker.picker.adapter.CameraVideoDelegate;
import com.vivo.space.imagepicker.picker.adapter.MediaItemDelegate;
import com.vivo.space.imagepicker.picker.adapter.VideoItemDelegate;

import app.picker.MediaListItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class MediaDelegateClassSelector implements Function2 {

    @Override
    public Object invoke(Object o, Object o2) {
        ((Integer) o).intValue();
        MediaListItem item = (MediaListItem) o2;
        // Each item type needs its own case here. A type without a case throws
        // NoWhenBranchMatchedException, and a null type throws NullPointerException from the
        // switch.
        switch (item.getType()) {
            case CAMERA_PHOTO:
                return Reflection.getOrCreateKotlinClass(CameraPhotoDelegate.class);
            case PHOTO:
                return Reflection.getOrCreateKotlinClass(MediaItemDelegate.class);
            case CAMERA_VIDEO:
                return Reflection.getOrCreateKotlinClass(CameraVideoDelegate.class);
            case VIDEO:
                return Reflection.getOrCreateKotlinClass(VideoItemDelegate.class);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
