/*
 * Inflates the space_forum_activity_post_detail_operation_move layout and checks that eleven views
 * exist by id. It then wraps the root and six of those views in a holder whose fields never
 * change. The static inflate method is the only way to get an instance. It looks the ids up in a
 * fixed order and either returns a fully filled binding or throws an exception naming the first id
 * it could not find.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

public final class SpaceForumActivityPostDetailOperationMoveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View chooseTopicBg;
    @NonNull
    public final View chooseZoneBg;
    @NonNull
    public final SpaceTextView sureBtn;
    @NonNull
    public final SpaceVToolbar titleBar;
    @NonNull
    public final SpaceTextView topicName;
    @NonNull
    public final SpaceTextView zoneName;

    private SpaceForumActivityPostDetailOperationMoveBinding(@NonNull ConstraintLayout rootView, @NonNull View chooseTopicBg, @NonNull View chooseZoneBg, @NonNull SpaceTextView sureBtn, @NonNull SpaceVToolbar titleBar, @NonNull SpaceTextView topicName, @NonNull SpaceTextView zoneName) {
        this.rootView = rootView;
        this.chooseTopicBg = chooseTopicBg;
        this.chooseZoneBg = chooseZoneBg;
        this.sureBtn = sureBtn;
        this.titleBar = titleBar;
        this.topicName = topicName;
        this.zoneName = zoneName;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceForumActivityPostDetailOperationMoveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and its own
        // layout attributes get no LayoutParams. The caller must add getRoot() to a window or
        // parent.
        View rootView = inflater.inflate(R.layout.space_forum_activity_post_detail_operation_move, null, false);
        // Holds the id under test. A break leaves it set to the failing id, and the code after the
        // block reports that id.
        int id;
        missingId: {
            id = R.id.choose_topic;
            // This view is only checked for presence, and no field keeps it. Even so, a layout
            // without it fails inflation, as it also does for the two arrows and status_bar.
            SpaceTextView chooseTopic = ViewBindings.findChildViewById(rootView, id);
            if (chooseTopic == null) {
                break missingId;
            }

            id = R.id.choose_topic_arrow;
            SpaceImageView chooseTopicArrow = ViewBindings.findChildViewById(rootView, id);
            if (chooseTopicArrow == null) {
                break missingId;
            }

            id = R.id.choose_topic_bg;
            View chooseTopicBg = ViewBindings.findChildViewById(rootView, id);
            if (chooseTopicBg == null) {
                break missingId;
            }

            id = R.id.choose_zone;
            SpaceTextView chooseZone = ViewBindings.findChildViewById(rootView, id);
            if (chooseZone == null) {
                break missingId;
            }

            id = R.id.choose_zone_arrow;
            SpaceImageView chooseZoneArrow = ViewBindings.findChildViewById(rootView, id);
            if (chooseZoneArrow == null) {
                break missingId;
            }

            id = R.id.choose_zone_bg;
            View chooseZoneBg = ViewBindings.findChildViewById(rootView, id);
            if (chooseZoneBg == null) {
                break missingId;
            }

            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.sure_btn;
            SpaceTextView sureBtn = ViewBindings.findChildViewById(rootView, id);
            if (sureBtn == null) {
                break missingId;
            }

            id = R.id.title_bar;
            SpaceVToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.topic_name;
            SpaceTextView topicName = ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            id = R.id.zone_name;
            SpaceTextView zoneName = ViewBindings.findChildViewById(rootView, id);
            if (zoneName == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view. The cast throws
            // ClassCastException if the layout's root element is not a ConstraintLayout.
            return new SpaceForumActivityPostDetailOperationMoveBinding((ConstraintLayout) rootView,
                    chooseTopicBg, chooseZoneBg, sureBtn, titleBar, topicName, zoneName);
        }
        // Reached only through a break. For example, if choose_zone_arrow and sure_btn are both
        // absent, checking stops at choose_zone_arrow, so the message names it in the
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
