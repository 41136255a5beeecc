/*
 * Binds the views of the offline-activity preview layout. inflate builds the layout, attaches it
 * to the given OfflineActivityPreviewLayout, then looks up each required child by ID in a fixed
 * order and passes the found views to the private constructor, so callers read views as final
 * fields instead of searching the tree. When a lookup returns null, the checks stop there and a
 * NullPointerException names that resource, so a binding is returned only once every lookup has
 * succeeded. getRoot and getRootLayout hand back the same root view, typed as View for the
 * ViewBinding contract and as SpaceConstraintLayout for callers.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.layout.OfflineActivityPreviewLayout;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceForumOfflineActivityPreviewLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, shared by getRoot and getRootLayout.
     */
    @NonNull
    private final SpaceConstraintLayout rootLayout_;

    @NonNull
    public final SpaceTextView previewCountdownTv;

    @NonNull
    public final SpaceImageView previewCoverIv;

    @NonNull
    public final SpaceImageView previewCoverMaskIv;

    @NonNull
    public final SpaceTextView previewLocationDateTv;

    @NonNull
    public final SpaceTextView previewLocationTv;

    @NonNull
    public final SpaceImageView previewPlaceholderCameraIv;

    @NonNull
    public final SpaceTextView previewPlaceholderDetailBtn;

    @NonNull
    public final SpaceTextView previewPostTitleTv;

    /**
     * A ConstraintLayout nested inside the root, held apart from rootLayout_.
     */
    @NonNull
    public final SpaceConstraintLayout previewScalableContainer;

    @NonNull
    public final SpaceTextView previewTitleTv;

    /**
     * Only inflate calls this, after all lookups have succeeded, so each argument is already
     * non-null.
     */
    private SpaceForumOfflineActivityPreviewLayoutBinding(@NonNull SpaceConstraintLayout rootLayout,
            @NonNull SpaceTextView previewCountdownTv, @NonNull SpaceImageView previewCoverIv,
            @NonNull SpaceImageView previewCoverMaskIv, @NonNull SpaceTextView previewLocationDateTv,
            @NonNull SpaceTextView previewLocationTv,
            @NonNull SpaceImageView previewPlaceholderCameraIv,
            @NonNull SpaceTextView previewPlaceholderDetailBtn,
            @NonNull SpaceTextView previewPostTitleTv,
            @NonNull SpaceConstraintLayout previewScalableContainer,
            @NonNull SpaceTextView previewTitleTv) {
        this.rootLayout_ = rootLayout;
        this.previewCountdownTv = previewCountdownTv;
        this.previewCoverIv = previewCoverIv;
        this.previewCoverMaskIv = previewCoverMaskIv;
        this.previewLocationDateTv = previewLocationDateTv;
        this.previewLocationTv = previewLocationTv;
        this.previewPlaceholderCameraIv = previewPlaceholderCameraIv;
        this.previewPlaceholderDetailBtn = previewPlaceholderDetailBtn;
        this.previewPostTitleTv = previewPostTitleTv;
        this.previewScalableContainer = previewScalableContainer;
        this.previewTitleTv = previewTitleTv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout_;
    }

    /**
     * Same object as getRoot, typed so callers can use SpaceConstraintLayout methods without a
     * cast.
     */
    @NonNull
    public SpaceConstraintLayout getRootLayout() {
        return rootLayout_;
    }

    @NonNull
    public static SpaceForumOfflineActivityPreviewLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable OfflineActivityPreviewLayout parent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
        // The parent is still used to build layout params for it.
        View root_ = inflater.inflate(R.layout.space_forum_offline_activity_preview_layout,
                parent, false);
        // Added before the lookups, so the view stays attached to parent even if a missing ID
        // later throws.
        parent.addView(root_);
        // Holds the ID currently being checked, so after a break it names the view that was not
        // found.
        int id_;
        // Each break leaves this labeled block early and falls through to the throw below. The
        // only normal exit is the return at its end.
        missingId_: {
            id_ = R.id.preview_countdown_tv;
            SpaceTextView previewCountdownTv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewCountdownTv == null) {
                break missingId_;
            }

            id_ = R.id.preview_cover_iv;
            SpaceImageView previewCoverIv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewCoverIv == null) {
                break missingId_;
            }

            id_ = R.id.preview_cover_mask_iv;
            SpaceImageView previewCoverMaskIv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewCoverMaskIv == null) {
                break missingId_;
            }

            id_ = R.id.preview_location_date_tv;
            SpaceTextView previewLocationDateTv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewLocationDateTv == null) {
                break missingId_;
            }

            id_ = R.id.preview_location_tv;
            SpaceTextView previewLocationTv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewLocationTv == null) {
                break missingId_;
            }

            id_ = R.id.preview_placeholder_camera_iv;
            SpaceImageView previewPlaceholderCameraIv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewPlaceholderCameraIv == null) {
                break missingId_;
            }

            id_ = R.id.preview_placeholder_detail_btn;
            SpaceTextView previewPlaceholderDetailBtn
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewPlaceholderDetailBtn == null) {
                break missingId_;
            }

            id_ = R.id.preview_post_title_tv;
            SpaceTextView previewPostTitleTv
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewPostTitleTv == null) {
                break missingId_;
            }

            // The cast requires the layout's top element to be a SpaceConstraintLayout. Any other
            // type fails here with ClassCastException.
            SpaceConstraintLayout rootLayout = (SpaceConstraintLayout) root_;

            id_ = R.id.preview_scalable_container;
            SpaceConstraintLayout previewScalableContainer
                    = ViewBindings.findChildViewById(root_, id_);
            if (previewScalableContainer == null) {
                break missingId_;
            }

            id_ = R.id.preview_separator_tv;
            SpaceTextView previewSeparatorTv = ViewBindings.findChildViewById(root_, id_);
            if (previewSeparatorTv == null) {
                break missingId_;
            }

            id_ = R.id.preview_title_tv;
            SpaceTextView previewTitleTv = ViewBindings.findChildViewById(root_, id_);
            if (previewTitleTv == null) {
                break missingId_;
            }

            return new SpaceForumOfflineActivityPreviewLayoutBinding(rootLayout,
                    previewCountdownTv, previewCoverIv, previewCoverMaskIv,
                    previewLocationDateTv, previewLocationTv, previewPlaceholderCameraIv,
                    previewPlaceholderDetailBtn, previewPostTitleTv, previewScalableContainer,
                    previewTitleTv);
        }
        // Turns the numeric ID into its package:type/entry resource name so the message shows
        // which view was not found.
        String missingId = root_.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
