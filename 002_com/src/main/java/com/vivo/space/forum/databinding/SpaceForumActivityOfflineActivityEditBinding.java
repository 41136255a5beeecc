/*
 * Inflates the offline-activity edit layout and looks up its ten child views by ID in a fixed
 * order. If one is missing it throws a NullPointerException naming the first absent ID. Otherwise
 * it builds the binding, which only holds the found views and hands back the root.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.layout.OfflineActivityPreviewLayout;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVListContent;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * Holds the views of space_forum_activity_offline_activity_edit: the title bar, the seven field
 * rows, the preview card and the submit button. All fields are final and set in inflate.
 */
public final class SpaceForumActivityOfflineActivityEditBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final SpaceVListContent contactEdit;

    @NonNull
    public final SpaceVListContent contentEdit;

    @NonNull
    public final SpaceVListContent coverEdit;

    @NonNull
    public final SpaceVListContent deadlineEdit;

    @NonNull
    public final SpaceVToolbar headerBar;

    @NonNull
    public final SpaceVListContent nameEdit;

    @NonNull
    public final OfflineActivityPreviewLayout offlineActivityPreviewLayout;

    @NonNull
    public final SpaceVButton offlineActivitySubmitBtn;

    @NonNull
    public final SpaceVListContent startDateEdit;

    @NonNull
    public final SpaceVListContent topicEdit;

    /**
     * Private, so inflate is the only way to get an instance and every field it receives has
     * already been checked for null.
     */
    private SpaceForumActivityOfflineActivityEditBinding(@NonNull SpaceConstraintLayout rootView,
            @NonNull SpaceVListContent contactEdit, @NonNull SpaceVListContent contentEdit,
            @NonNull SpaceVListContent coverEdit, @NonNull SpaceVListContent deadlineEdit,
            @NonNull SpaceVToolbar headerBar, @NonNull SpaceVListContent nameEdit,
            @NonNull OfflineActivityPreviewLayout offlineActivityPreviewLayout,
            @NonNull SpaceVButton offlineActivitySubmitBtn,
            @NonNull SpaceVListContent startDateEdit, @NonNull SpaceVListContent topicEdit) {
        this.rootView = rootView;
        this.contactEdit = contactEdit;
        this.contentEdit = contentEdit;
        this.coverEdit = coverEdit;
        this.deadlineEdit = deadlineEdit;
        this.headerBar = headerBar;
        this.nameEdit = nameEdit;
        this.offlineActivityPreviewLayout = offlineActivityPreviewLayout;
        this.offlineActivitySubmitBtn = offlineActivitySubmitBtn;
        this.startDateEdit = startDateEdit;
        this.topicEdit = topicEdit;
    }

    @NonNull
    @Override
    public SpaceConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityOfflineActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The caller places getRoot itself.
        View rootView = inflater.inflate(R.layout.space_forum_activity_offline_activity_edit, null, false);
        int id;
        // id always holds the ID being searched, so the exception reports the first absent view in
        // this order.
        missingId: {
            id = R.id.contact_edit;
            // findChildViewById searches the root's descendants for the ID and gives null when
            // none matches, which the checks below turn into the missing-view error.
            SpaceVListContent contactEdit = ViewBindings.findChildViewById(rootView, id);
            if (contactEdit == null) {
                break missingId;
            }

            id = R.id.content_edit;
            SpaceVListContent contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.cover_edit;
            SpaceVListContent coverEdit = ViewBindings.findChildViewById(rootView, id);
            if (coverEdit == null) {
                break missingId;
            }

            id = R.id.deadline_edit;
            SpaceVListContent deadlineEdit = ViewBindings.findChildViewById(rootView, id);
            if (deadlineEdit == null) {
                break missingId;
            }

            id = R.id.header_bar;
            SpaceVToolbar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.name_edit;
            SpaceVListContent nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.offline_activity_preview_layout;
            OfflineActivityPreviewLayout offlineActivityPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (offlineActivityPreviewLayout == null) {
                break missingId;
            }

            id = R.id.offline_activity_submit_btn;
            SpaceVButton offlineActivitySubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (offlineActivitySubmitBtn == null) {
                break missingId;
            }

            id = R.id.start_date_edit;
            SpaceVListContent startDateEdit = ViewBindings.findChildViewById(rootView, id);
            if (startDateEdit == null) {
                break missingId;
            }

            id = R.id.topic_edit;
            SpaceVListContent topicEdit = ViewBindings.findChildViewById(rootView, id);
            if (topicEdit == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root stops being a SpaceConstraintLayout.
            return new SpaceForumActivityOfflineActivityEditBinding((SpaceConstraintLayout) rootView,
                    contactEdit, contentEdit, coverEdit, deadlineEdit, headerBar, nameEdit,
                    offlineActivityPreviewLayout, offlineActivitySubmitBtn, startDateEdit, topicEdit);
        }
        // Converts the ID to its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full "package:type/entry" name, so the message names the exact
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
