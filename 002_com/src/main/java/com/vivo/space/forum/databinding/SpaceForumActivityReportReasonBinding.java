/*
 * Inflates the report reason screen and wraps its LinearLayout root and seven typed child views in
 * an immutable holder. inflate searches thirteen ids one after another and abandons the build at
 * the first one not found. The exception then names that view through the local id, which is
 * reassigned before every search. Six of the searched views are required only to exist and are not
 * passed to the private constructor. The constructor is reached only once all thirteen are
 * present.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumActivityReportReasonBinding implements ViewBinding {
    /**
     * Exposed only through getRoot and getRootLayout, both returning this same instance.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as a plain RecyclerView, so any RecyclerView subclass placed under add_pic_layout
     * still binds.
     */
    @NonNull
    public final RecyclerView addPicLayout;
    @NonNull
    public final SpaceEditText reasonEdit;
    @NonNull
    public final ConstraintLayout reasonLayout;
    @NonNull
    public final ComCompleteTextView reasonNumText;
    @NonNull
    public final SpaceTextView rightReasonText;
    @NonNull
    public final SpaceVToolbar simpleTitleBar;
    @NonNull
    public final SpaceVButton sure;

    /**
     * Private, so a holder exists only after inflate has found every required view, which keeps
     * the NonNull marks on the fields true.
     */
    private SpaceForumActivityReportReasonBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView addPicLayout, @NonNull SpaceEditText reasonEdit,
            @NonNull ConstraintLayout reasonLayout,
            @NonNull ComCompleteTextView reasonNumText,
            @NonNull SpaceTextView rightReasonText,
            @NonNull SpaceVToolbar simpleTitleBar, @NonNull SpaceVButton sure) {
        this.rootView = rootView;
        this.addPicLayout = addPicLayout;
        this.reasonEdit = reasonEdit;
        this.reasonLayout = reasonLayout;
        this.reasonNumText = reasonNumText;
        this.rightReasonText = rightReasonText;
        this.simpleTitleBar = simpleTitleBar;
        this.sure = sure;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout for callers that need its methods
     * without a cast.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller attaches the root returned by
        // getRoot.
        View rootView = inflater.inflate(R.layout.space_forum_activity_report_reason, null, false);
        int id;
        // id always holds the id being searched, so a break names the first gap. If add_pic_layout
        // is found but describe_text is not, the message names describe_text, and reason_edit and
        // the later ids are never searched.
        missingId: {
            id = R.id.add_pic_layout;
            RecyclerView addPicLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPicLayout == null) {
                break missingId;
            }

            // describe_text, pic_text and pic_title must all exist, though none of them is stored.
            // reason_text, right_icon and status_bar below are treated the same way.
            id = R.id.describe_text;
            ComCompleteTextView describeText = ViewBindings.findChildViewById(rootView, id);
            if (describeText == null) {
                break missingId;
            }

            id = R.id.pic_text;
            ComCompleteTextView picText = ViewBindings.findChildViewById(rootView, id);
            if (picText == null) {
                break missingId;
            }

            id = R.id.pic_title;
            ComCompleteTextView picTitle = ViewBindings.findChildViewById(rootView, id);
            if (picTitle == null) {
                break missingId;
            }

            id = R.id.reason_edit;
            SpaceEditText reasonEdit = ViewBindings.findChildViewById(rootView, id);
            if (reasonEdit == null) {
                break missingId;
            }

            id = R.id.reason_layout;
            ConstraintLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
            if (reasonLayout == null) {
                break missingId;
            }

            id = R.id.reason_num_text;
            ComCompleteTextView reasonNumText = ViewBindings.findChildViewById(rootView, id);
            if (reasonNumText == null) {
                break missingId;
            }

            id = R.id.reason_text;
            ComCompleteTextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            id = R.id.right_icon;
            SpaceSymImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.right_reason_text;
            SpaceTextView rightReasonText = ViewBindings.findChildViewById(rootView, id);
            if (rightReasonText == null) {
                break missingId;
            }

            id = R.id.simple_title_bar;
            SpaceVToolbar simpleTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (simpleTitleBar == null) {
                break missingId;
            }

            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.sure;
            SpaceVButton sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. Any other type fails
            // here with ClassCastException.
            return new SpaceForumActivityReportReasonBinding((LinearLayout) rootView, addPicLayout,
                    reasonEdit, reasonLayout, reasonNumText, rightReasonText, simpleTitleBar,
                    sure);
        }
        // Reached only through a break. The resource name replaces the raw integer id in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
