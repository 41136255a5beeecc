/*
 * Inflates the device class title layout and binds its icon and title views. The root LinearLayout
 * is exposed through getRoot and, typed, through getRootLayout and the content field. inflate is
 * the only factory, and it throws NullPointerException naming the first missing child.
 */
package com.vivo.space.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;

public final class SpaceServiceDeviceClassTitleFloorBinding implements ViewBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final SpaceImageView deviceClassIcon;

    @NonNull
    public final SpaceTextView deviceClassTitle;

    @NonNull
    private final LinearLayout rootView;

    private SpaceServiceDeviceClassTitleFloorBinding(@NonNull LinearLayout rootView, @NonNull SpaceImageView deviceClassIcon, @NonNull LinearLayout content, @NonNull SpaceTextView deviceClassTitle) {
        this.rootView = rootView;
        this.deviceClassIcon = deviceClassIcon;
        this.content = content;
        this.deviceClassTitle = deviceClassTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Same object as getRoot and content, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    @NonNull
    public static SpaceServiceDeviceClassTitleFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the new view is
        // not added to it; container may be null.
        View view = inflater.inflate(R.layout.space_service_device_class_title_floor, container, false);
        int id = R.id.device_class_icon;
        SpaceImageView deviceClassIcon = (SpaceImageView) ViewBindings.findChildViewById(view, id);
        if (deviceClassIcon != null) {
            // The inflated root serves as content; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout content = (LinearLayout) view;
            int id2 = R.id.device_class_title;
            SpaceTextView deviceClassTitle = (SpaceTextView) ViewBindings.findChildViewById(view, id2);
            if (deviceClassTitle != null) {
                return new SpaceServiceDeviceClassTitleFloorBinding((LinearLayout) view, deviceClassIcon, content, deviceClassTitle);
            }
            // Copies the title id into id so that the shared throw below names device_class_title
            // rather than the icon id.
            id = id2;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
