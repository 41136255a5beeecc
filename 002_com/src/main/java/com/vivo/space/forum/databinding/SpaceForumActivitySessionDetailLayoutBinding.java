/*
 * Inflates the session detail layout: title area, message list and input area. It verifies fifteen
 * child views by id and keeps twelve of them, plus the root, in final fields. inflate checks each
 * view in order. It exits the labelled block on the first null and throws with that id's resource
 * name; otherwise it calls the private constructor.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.VStatusBar;
import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.component.widget.recycler.view.RefreshRecyclerView;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.SimpleTitleTextView;
import com.vivo.space.lib.widget.torviria.SpaceBackIcon;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

/**
 * Every public field is filled once by inflate and never reassigned; none is null on a returned
 * instance.
 */
public final class SpaceForumActivitySessionDetailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SpaceBackIcon back;

    @NonNull
    public final ComCompleteTextView blockLabel;

    @NonNull
    public final ComCompleteTextView hint;

    @NonNull
    public final SpaceEditText inputEditText;

    @NonNull
    public final View inputEditTextBg;

    /**
     * A ConstraintLayout Group is found by id the same way as the ordinary views.
     */
    @NonNull
    public final Group inputGroup;

    @NonNull
    public final SpaceSymImageView more;

    /**
     * Filled from the view with id rv, not from an id matching this field name.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final SpaceVDivider smartInputDivider;

    @NonNull
    public final SmartInputView smartInputView;

    @NonNull
    public final SimpleTitleTextView title;

    @NonNull
    public final View titleBarBg;

    /**
     * Private, so the only way to obtain an instance is inflate, which null-checks each argument
     * first.
     */
    private SpaceForumActivitySessionDetailLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull SpaceBackIcon back, @NonNull ComCompleteTextView blockLabel,
            @NonNull ComCompleteTextView hint, @NonNull SpaceEditText inputEditText,
            @NonNull View inputEditTextBg, @NonNull Group inputGroup,
            @NonNull SpaceSymImageView more, @NonNull RefreshRecyclerView recyclerView,
            @NonNull SpaceVDivider smartInputDivider, @NonNull SmartInputView smartInputView,
            @NonNull SimpleTitleTextView title, @NonNull View titleBarBg) {
        this.rootView = rootView;
        this.back = back;
        this.blockLabel = blockLabel;
        this.hint = hint;
        this.inputEditText = inputEditText;
        this.inputEditTextBg = inputEditTextBg;
        this.inputGroup = inputGroup;
        this.more = more;
        this.recyclerView = recyclerView;
        this.smartInputDivider = smartInputDivider;
        this.smartInputView = smartInputView;
        this.title = title;
        this.titleBarBg = titleBarBg;
    }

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
    public static SpaceForumActivitySessionDetailLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Returns the detached layout root. attachToRoot is false and there is no parent.
        View rootView = inflater.inflate(R.layout.space_forum_activity_session_detail_layout, null, false);
        // Tracks the id being checked, so the throw after the block can name the missing view.
        int id;
        missingId: {
            id = R.id.back;
            SpaceBackIcon back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.block_label;
            ComCompleteTextView blockLabel = ViewBindings.findChildViewById(rootView, id);
            if (blockLabel == null) {
                break missingId;
            }

            // divider is required to exist but is not handed to the constructor.
            id = R.id.divider;
            SpaceVDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hint;
            ComCompleteTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.input_edit_text;
            SpaceEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.input_edit_text_bg;
            View inputEditTextBg = ViewBindings.findChildViewById(rootView, id);
            if (inputEditTextBg == null) {
                break missingId;
            }

            id = R.id.input_group;
            Group inputGroup = ViewBindings.findChildViewById(rootView, id);
            if (inputGroup == null) {
                break missingId;
            }

            id = R.id.more;
            SpaceSymImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // Cast midway through the chain. Any of the eight earlier lookups failing still
            // produces NullPointerException before this cast can raise ClassCastException.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.rv;
            RefreshRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.smart_input_divider;
            SpaceVDivider smartInputDivider = ViewBindings.findChildViewById(rootView, id);
            if (smartInputDivider == null) {
                break missingId;
            }

            id = R.id.smart_input_view;
            SmartInputView smartInputView = ViewBindings.findChildViewById(rootView, id);
            if (smartInputView == null) {
                break missingId;
            }

            // status_bar is another presence-only check; its result is dropped.
            id = R.id.status_bar;
            VStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.title;
            SimpleTitleTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bar_bg;
            View titleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBg == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null views. Note that rv is
            // passed in the recyclerView position.
            return new SpaceForumActivitySessionDetailLayoutBinding(rootView_, back, blockLabel,
                    hint, inputEditText, inputEditTextBg, inputGroup, more, rv, smartInputDivider,
                    smartInputView, title, titleBarBg);
        }
        // For example, a missing title_bar_bg gives a message ending in the resource name for
        // R.id.title_bar_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
