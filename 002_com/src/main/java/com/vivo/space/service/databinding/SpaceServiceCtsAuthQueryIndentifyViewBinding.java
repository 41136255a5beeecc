/*
 * Confirms that an inflated view tree contains every child the authentication query layout
 * requires, and wraps its root. bind looks up each id below the given root in order and breaks out
 * of a labeled block at the first absent one, then throws a NullPointerException carrying that
 * id's resource name. Otherwise it casts the root to SpaceRelativeLayout and returns a binding
 * holding just that root, which getRootLayout and getRoot both expose.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.FloatLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;

public final class SpaceServiceCtsAuthQueryIndentifyViewBinding implements ViewBinding {
    @NonNull
    private final SpaceRelativeLayout rootView;

    private SpaceServiceCtsAuthQueryIndentifyViewBinding(@NonNull SpaceRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SpaceServiceCtsAuthQueryIndentifyViewBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the failing id; for example, if the first four lookups
        // succeed and auth_query_get_imei returns null, the message names
        // R.id.auth_query_get_imei.
        missingId: {
        id = R.id.auth_query_attention;
        SpaceTextView authQueryAttention = ViewBindings.findChildViewById(rootView, id);
        if (authQueryAttention == null) {
            break missingId;
        }

        id = R.id.auth_query_bottom_layout;
        SpaceLinearLayout authQueryBottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (authQueryBottomLayout == null) {
            break missingId;
        }

        id = R.id.auth_query_divide_line;
        SpaceVDivider authQueryDivideLine = ViewBindings.findChildViewById(rootView, id);
        if (authQueryDivideLine == null) {
            break missingId;
        }

        id = R.id.auth_query_float_layout;
        // This child must be the component module's FloatLayout, not one of the Space widget
        // classes used by the other lookups.
        FloatLayout authQueryFloatLayout = ViewBindings.findChildViewById(rootView, id);
        if (authQueryFloatLayout == null) {
            break missingId;
        }

        id = R.id.auth_query_get_imei;
        SpaceTextView authQueryGetImei = ViewBindings.findChildViewById(rootView, id);
        if (authQueryGetImei == null) {
            break missingId;
        }

        id = R.id.auth_query_image;
        SpaceImageView authQueryImage = ViewBindings.findChildViewById(rootView, id);
        if (authQueryImage == null) {
            break missingId;
        }

        id = R.id.auth_query_image_layout;
        SpaceRelativeLayout authQueryImageLayout = ViewBindings.findChildViewById(rootView, id);
        if (authQueryImageLayout == null) {
            break missingId;
        }

        // The root cast comes after seven lookups, so a wrong root class is reported only if those
        // seven children exist.
        SpaceRelativeLayout rootView2 = (SpaceRelativeLayout) rootView;

        id = R.id.auth_query_method_layout;
        // Declared as the platform RelativeLayout, so a RelativeLayout or any subclass of it under
        // this id satisfies the lookup.
        RelativeLayout authQueryMethodLayout = ViewBindings.findChildViewById(rootView, id);
        if (authQueryMethodLayout == null) {
            break missingId;
        }

        id = R.id.auth_query_method_tips_1;
        SpaceTextView authQueryMethodTips1 = ViewBindings.findChildViewById(rootView, id);
        if (authQueryMethodTips1 == null) {
            break missingId;
        }

        id = R.id.auth_query_method_tips_2;
        SpaceTextView authQueryMethodTips2 = ViewBindings.findChildViewById(rootView, id);
        if (authQueryMethodTips2 == null) {
            break missingId;
        }

        id = R.id.auth_query_privacy_tips;
        SpaceTextView authQueryPrivacyTips = ViewBindings.findChildViewById(rootView, id);
        if (authQueryPrivacyTips == null) {
            break missingId;
        }

        id = R.id.auth_query_title;
        SpaceTextView authQueryTitle = ViewBindings.findChildViewById(rootView, id);
        if (authQueryTitle == null) {
            break missingId;
        }

        // Reached only if all twelve lookups succeed; only the cast root is kept.
        return new SpaceServiceCtsAuthQueryIndentifyViewBinding(rootView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: it either returns a binding or throws here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public SpaceRelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
