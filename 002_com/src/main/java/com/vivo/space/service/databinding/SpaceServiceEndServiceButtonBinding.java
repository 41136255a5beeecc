/*
 * Inflates the end-service layout directly into an existing EndServiceButton and binds its text
 * view. inflate adds the layout's views to that parent, looks up the end_service child there, and
 * uses the parent itself as the binding root.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.widget.customservice.EndServiceButton;

/**
 * 结束服务
 * res/layout/space_service_end_service_button.xml
 */
public final class SpaceServiceEndServiceButtonBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final SpaceTextView endService;

    private SpaceServiceEndServiceButtonBinding(@NonNull ViewGroup rootView, @NonNull SpaceTextView endService) {
        this.rootView = rootView;
        this.endService = endService;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The parent is required and becomes both the inflation target and the root returned by
     * getRoot, so the binding does not create a separate top-level view.
     */
    @NonNull
    public static SpaceServiceEndServiceButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull EndServiceButton parent) {
        // With a non-null parent and no attachToRoot argument, inflate attaches the inflated views
        // to parent, so each call adds another copy of the layout's views.
        inflater.inflate(R.layout.space_service_end_service_button, parent);
        int id = R.id.end_service;
        // The search runs over parent's descendants, which now include the inflated views.
        SpaceTextView endService = ViewBindings.findChildViewById(parent, id);
        if (endService == null) {
            String missingId = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root stored is parent, not the inflated view, so getRoot returns the
        // EndServiceButton itself.
        return new SpaceServiceEndServiceButtonBinding(parent, endService);
    }
}
