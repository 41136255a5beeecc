/*
 * Inflates a small row widget with a LinearLayout root and binds its right-hand text view. inflate
 * requires the right-hand icon as well as the text, checking them in that order, and throws naming
 * the first one absent.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * res/layout/space_service_custom_item_widget_view.xml
 */
public final class SpaceServiceCustomItemWidgetViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SpaceTextView itemRightText;

    private SpaceServiceCustomItemWidgetViewBinding(@NonNull LinearLayout rootView, @NonNull SpaceTextView itemRightText) {
        this.rootView = rootView;
        this.itemRightText = itemRightText;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * No parent is taken, so the returned root is detached and the caller decides where to add it.
     */
    @NonNull
    public static SpaceServiceCustomItemWidgetViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not turned into LayoutParams here;
        // the container the view is later added to supplies them.
        View root = inflater.inflate(R.layout.space_service_custom_item_widget_view, null, false);
        int id;
        missingId: {
            id = R.id.item_right_text;
            SpaceTextView itemRightText = ViewBindings.findChildViewById(root, id);
            if (itemRightText == null) {
                break missingId;
            }

            id = R.id.list_right_icon;
            SpaceSymImageView listRightIcon = ViewBindings.findChildViewById(root, id);
            if (listRightIcon == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a LinearLayout or this cast
            // throws ClassCastException.
            return new SpaceServiceCustomItemWidgetViewBinding((LinearLayout) root, itemRightText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
