package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.forum.R;
import com.vivo.space.forum.view.ForumCropView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

/**
 * Binds the post-cover crop screen's layout. Compared with the image-crop binding, it adds an
 * empty background view. inflate inflates the tree detached and runs eight lookups in a fixed
 * nested order. Any null drops through to one NullPointerException naming the id being looked up
 * at that moment. Seven children become fields; the crop frame is only verified. The root is cast
 * to ConstraintLayout partway through the chain.
 */
public final class SpaceForumActivityForumPostCoverCropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View cropStatusBarHolder;
    /**
     * A plain View bound from R.id.empty_bg; no narrower type is required.
     */
    @NonNull
    public final View emptyBg;
    @NonNull
    public final ImageView leftButton;
    /**
     * Bound from R.id.person_bg_crop.
     */
    @NonNull
    public final ForumCropView cropView;
    @NonNull
    public final SpaceVButton saveButton;
    @NonNull
    public final LinearLayout simpleTitleBar;
    @NonNull
    public final SpaceTextView title;

    private SpaceForumActivityForumPostCoverCropBinding(@NonNull ConstraintLayout rootLayout, @NonNull View cropStatusBarHolder, @NonNull View emptyBg, @NonNull ImageView leftButton, @NonNull ForumCropView cropView, @NonNull SpaceVButton saveButton, @NonNull LinearLayout simpleTitleBar, @NonNull SpaceTextView title) {
        this.rootLayout = rootLayout;
        this.cropStatusBarHolder = cropStatusBarHolder;
        this.emptyBg = emptyBg;
        this.leftButton = leftButton;
        this.cropView = cropView;
        this.saveButton = saveButton;
        this.simpleTitleBar = simpleTitleBar;
        this.title = title;
    }

    @NonNull
    public static SpaceForumActivityForumPostCoverCropBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.space_forum_activity_forum_post_cover_crop, null, false);
        // Looked up only to confirm the frame exists; the reference is dropped afterwards.
        int id = R.id.crop_frame;
        FrameLayout cropFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (cropFrame != null) {
            id = R.id.crop_home_status_bar_holder;
            View statusBarHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHolder != null) {
                // Checked third, so if both empty_bg and left_button are missing, the message
                // names empty_bg.
                id = R.id.empty_bg;
                View emptyBg = ViewBindings.findChildViewById(rootView, id);
                if (emptyBg != null) {
                    id = R.id.left_button;
                    ImageView leftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (leftButton != null) {
                        // The crop view's id; on a null result the exception reports
                        // person_bg_crop.
                        id = R.id.person_bg_crop;
                        ForumCropView cropView = (ForumCropView) ViewBindings.findChildViewById(rootView, id);
                        if (cropView != null) {
                            // The cast happens only after five lookups have succeeded. A missing
                            // earlier view is therefore reported before a wrong root type would
                            // raise ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            id = R.id.save_btn;
                            // The save button comes from R.id.save_btn.
                            SpaceVButton saveBtn = (SpaceVButton) ViewBindings.findChildViewById(rootView, id);
                            if (saveBtn != null) {
                                id = R.id.simple_title_bar;
                                LinearLayout simpleTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (simpleTitleBar != null) {
                                    id = R.id.title;
                                    SpaceTextView title = (SpaceTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // Reached only when all eight lookups are non-null. The
                                        // arguments follow the constructor order: root, holder,
                                        // empty background, left button, crop view, save button,
                                        // title bar, title.
                                        return new SpaceForumActivityForumPostCoverCropBinding(rootLayout, statusBarHolder, emptyBg, leftButton, cropView, saveBtn, simpleTitleBar, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with everything present except the title, id is R.id.title here, and the
        // message ends in ":id/title".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
