/*
 * Binds the space_service_nearby_vchat_dialog layout, whose root element is a
 * ServiceNearbyVChatDialogView. The binding holds only that root, which both getRoot and the typed
 * getRootView return.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vivo.space.service.widget.ServiceNearbyVChatDialogView;

public final class SpaceServiceNearbyVchatDialogBinding implements ViewBinding {
    @NonNull
    private final ServiceNearbyVChatDialogView rootView;

    private SpaceServiceNearbyVchatDialogBinding(@NonNull ServiceNearbyVChatDialogView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public final ServiceNearbyVChatDialogView getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceServiceNearbyVchatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached. A null result throws
        // NullPointerException with the message rootView, and a root of any other type makes the
        // cast below throw ClassCastException.
        View view = inflater.inflate(R.layout.space_service_nearby_vchat_dialog, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SpaceServiceNearbyVchatDialogBinding((ServiceNearbyVChatDialogView) view);
    }
}
