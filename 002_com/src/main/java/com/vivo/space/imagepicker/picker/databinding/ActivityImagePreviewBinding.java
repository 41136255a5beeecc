/*
 * Gives typed field access to every named view of the image preview layout. The only way to build
 * one is inflate, which inflates the layout without a parent, looks up seventeen child views one
 * after another and passes them, with the root, to the private constructor. The first failed
 * lookup stops the chain and ends in a NullPointerException naming that view's id, so a returned
 * binding always has every field set. The root ConstraintLayout stays private and is reached
 * through getRootLayout or getRoot, which return the same object.
 */
package com.vivo.space.imagepicker.picker.databinding;

import com.vivo.space.imagepicker.picker.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;

public final class ActivityImagePreviewBinding implements ViewBinding {
    /**
     * BottomMarginLayoutListener resets this group's bottom margin from the root height on layout
     * changes.
     */
    @NonNull
    public final ConstraintLayout actionBarGrp;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final ComCompleteTextView label;
    @NonNull
    public final SpaceVDivider line;
    @NonNull
    public final RecyclerView mediaSmallRv;
    @NonNull
    public final SpaceVButton ok;
    @NonNull
    public final ComCompleteTextView origin;
    /**
     * The origin click listeners flip this button and copy its new checked state into the view
     * model's loading value.
     */
    @NonNull
    public final SpaceVRadioButton originCb;
    @NonNull
    public final LinearLayout originLayout;
    @NonNull
    public final ComCompleteTextView originSize;
    /**
     * Kept private, so the root is read only through getRootLayout or getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout selectLayout;
    /**
     * Toggled by the preview toggle click listener when the view it is attached to is clicked.
     */
    @NonNull
    public final SpaceVCheckBox selectedCb;
    @NonNull
    public final ComCompleteTextView title;
    @NonNull
    public final View titleBarBg;
    @NonNull
    public final View titleBg;
    /**
     * A ConstraintLayout helper that references other views by id rather than containing them.
     */
    @NonNull
    public final Group titleGrp;
    /**
     * The URI select listeners move this pager with smooth scrolling.
     */
    @NonNull
    public final ViewPager2 viewpager2;

    /**
     * Called only from inflate after every lookup has succeeded, so no field is left unset; the
     * rootView parameter is stored as rootLayout.
     */
    private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionBarGrp, @NonNull ImageView backBtn, @NonNull ComCompleteTextView label, @NonNull SpaceVDivider line, @NonNull RecyclerView mediaSmallRv, @NonNull SpaceVButton ok, @NonNull ComCompleteTextView origin, @NonNull SpaceVRadioButton originCb, @NonNull LinearLayout originLayout, @NonNull ComCompleteTextView originSize, @NonNull LinearLayout selectLayout, @NonNull SpaceVCheckBox selectedCb, @NonNull ComCompleteTextView title, @NonNull View titleBarBg, @NonNull View titleBg, @NonNull Group titleGrp, @NonNull ViewPager2 viewpager2) {
        this.rootLayout = rootView;
        this.actionBarGrp = actionBarGrp;
        this.backBtn = backBtn;
        this.label = label;
        this.line = line;
        this.mediaSmallRv = mediaSmallRv;
        this.ok = ok;
        this.origin = origin;
        this.originCb = originCb;
        this.originLayout = originLayout;
        this.originSize = originSize;
        this.selectLayout = selectLayout;
        this.selectedCb = selectedCb;
        this.title = title;
        this.titleBarBg = titleBarBg;
        this.titleBg = titleBg;
        this.titleGrp = titleGrp;
        this.viewpager2 = viewpager2;
    }

    /**
     * Inflates and binds in one call; the caller still has to place the returned root into its
     * window.
     */
    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and its own
        // layout_ attributes, which need a parent, are not applied.
        View rootView = inflater.inflate(R.layout.activity_image_preview, null, false);
        // id is set before each lookup so that, if one fails, it still names the missing view when
        // control reaches the throw.
        int id = R.id.action_bar_grp;
        // Each cast assumes the layout declares that widget type for the id; any other type fails
        // with ClassCastException instead of the missing-view exception.
        ConstraintLayout actionBarGrp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Each null check wraps the next lookup, so checks run in a fixed order and only the first
        // missing view is reported.
        if (actionBarGrp != null) {
            id = R.id.back_btn;
            ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backBtn != null) {
                id = R.id.label;
                ComCompleteTextView label = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = R.id.line;
                    SpaceVDivider line = (SpaceVDivider) ViewBindings.findChildViewById(rootView, id);
                    if (line != null) {
                        id = R.id.media_small_rv;
                        RecyclerView mediaSmallRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (mediaSmallRv != null) {
                            id = R.id.ok;
                            SpaceVButton ok = (SpaceVButton) ViewBindings.findChildViewById(rootView, id);
                            if (ok != null) {
                                id = R.id.origin;
                                ComCompleteTextView origin = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                if (origin != null) {
                                    id = R.id.origin_cb;
                                    SpaceVRadioButton originCb = (SpaceVRadioButton) ViewBindings.findChildViewById(rootView, id);
                                    if (originCb != null) {
                                        id = R.id.origin_layout;
                                        LinearLayout originLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (originLayout != null) {
                                            id = R.id.origin_size;
                                            ComCompleteTextView originSize = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (originSize != null) {
                                                id = R.id.select_layout;
                                                LinearLayout selectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (selectLayout != null) {
                                                    id = R.id.selected_cb;
                                                    SpaceVCheckBox selectedCb = (SpaceVCheckBox) ViewBindings.findChildViewById(rootView, id);
                                                    if (selectedCb != null) {
                                                        id = R.id.title;
                                                        ComCompleteTextView title = (ComCompleteTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (title != null) {
                                                            id = R.id.title_bar_bg;
                                                            // titleBarBg and titleBg are plain Views, so these
                                                            // two lookups need no cast.
                                                            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
                                                            if (titleBarBg != null) {
                                                                id = R.id.title_bg;
                                                                View titleBg = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleBg != null) {
                                                                    id = R.id.title_grp;
                                                                    Group titleGrp = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleGrp != null) {
                                                                        id = R.id.viewpager2;
                                                                        ViewPager2 viewpager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                                        if (viewpager2 != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The root is cast to ConstraintLayout here, so a
                                                                            // root of another type fails only after every child
                                                                            // has been found.
                                                                            return new ActivityImagePreviewBinding((ConstraintLayout) rootView, actionBarGrp, backBtn, label, line, mediaSmallRv, ok, origin, originCb, originLayout, originSize, selectLayout, selectedCb, title, titleBarBg, titleBg, titleGrp, viewpager2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if origin_cb is absent, id still equals R.id.origin_cb, and getResourceName
        // yields its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use it without
     * a cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * ViewBinding's root accessor, returning the root passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
