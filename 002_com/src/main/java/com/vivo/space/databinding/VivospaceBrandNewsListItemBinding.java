/*
 * Builds a binding for a news list item whose root is a RoundConstraintLayout. inflate creates the
 * layout with no parent and passes the root to the private bind, which requires seven child IDs to
 * be present. None of those children is kept: the binding stores only the root, so callers look
 * children up on getRootView themselves. The first absent ID is reported in a NullPointerException
 * naming its resource.
 */
package com.vivo.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.component.widget.roundview.RoundConstraintLayout;
import com.vivo.space.lib.widget.ComCompleteTextView;

public final class VivospaceBrandNewsListItemBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    /**
     * Takes only the root; the views bind finds are checked for presence and then dropped.
     */
    private VivospaceBrandNewsListItemBinding(@NonNull RoundConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public final RoundConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VivospaceBrandNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot set to false returns a root with no parent, so adding it
        // to a list or container is the caller's job.
        View root = inflater.inflate(R.layout.vivospace_brand_news_list_item, null, false);
        return bind(root);
    }

    @NonNull
    private static VivospaceBrandNewsListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            RadiusImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                id = R.id.summary;
                ComCompleteTextView summary = ViewBindings.findChildViewById(rootView, id);
                if (summary != null) {
                    id = R.id.title;
                    ComCompleteTextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.tv_flag;
                        ImageView tvFlag = ViewBindings.findChildViewById(rootView, id);
                        if (tvFlag != null) {
                            id = R.id.tv_time;
                            ComCompleteTextView tvTime = ViewBindings.findChildViewById(rootView, id);
                            if (tvTime != null) {
                                id = R.id.vivospace_news_channel_detail_mc;
                                ConstraintLayout vivospaceNewsChannelDetailMc = ViewBindings.findChildViewById(rootView, id);
                                if (vivospaceNewsChannelDetailMc != null) {
                                    id = R.id.widget_image_divider_bar;
                                    ImageView widgetImageDividerBar = ViewBindings.findChildViewById(rootView, id);
                                    if (widgetImageDividerBar != null) {
                                        // Reached after all seven lookups succeed; the
                                        // RoundConstraintLayout cast throws ClassCastException if
                                        // the root has another type.
                                        return new VivospaceBrandNewsListItemBinding((RoundConstraintLayout) rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, for example, R.id.tv_flag is absent, id still holds it and the three lookups after
        // it are skipped. Its package:id/tv_flag resource name then ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
