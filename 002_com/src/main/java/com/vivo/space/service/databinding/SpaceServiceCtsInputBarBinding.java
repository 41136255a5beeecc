/*
 * Builds the input bar's view binding by inflating its layout straight into an existing
 * CtsServiceInputBar, then looking up each required child inside that bar. Because the layout is
 * attached to the bar during inflation, the bar itself becomes the binding's root, and the lookups
 * search the bar rather than a newly returned view. A single missing child stops the chain and
 * throws a NullPointerException naming it. The right-area Barrier is only checked for presence.
 * With a private constructor and no bind method, inflate is the only way to obtain this binding.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceEditText;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.customservice.ctsinput.input.CtsServiceInputBar;
import com.vivo.space.service.widget.record.RecorderButton;

public final class SpaceServiceCtsInputBarBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final SpaceConstraintLayout bottomLayout;
    @NonNull
    public final SpaceEditText inputEdit;
    @NonNull
    public final SpaceImageView moreButton;
    @NonNull
    public final SpaceTextView sendButton;
    /**
     * Kept as a plain View: inflate accepts whatever type carries the task bar holder id.
     */
    @NonNull
    public final View taskBarHolder;
    @NonNull
    public final SpaceImageView voiceButton;
    @NonNull
    public final RecorderButton voiceTip;

    /**
     * Parameters follow the lookup order, so the task bar holder comes last even though its field
     * is declared before the voice button.
     */
    private SpaceServiceCtsInputBarBinding(@NonNull ViewGroup viewGroup, @NonNull SpaceConstraintLayout spaceConstraintLayout, @NonNull SpaceEditText spaceEditText, @NonNull SpaceImageView spaceImageView, @NonNull SpaceTextView spaceTextView, @NonNull SpaceImageView spaceImageView2, @NonNull RecorderButton recorderButton, @NonNull View view) {
        this.rootView = viewGroup;
        this.bottomLayout = spaceConstraintLayout;
        this.inputEdit = spaceEditText;
        this.moreButton = spaceImageView;
        this.sendButton = spaceTextView;
        this.voiceButton = spaceImageView2;
        this.voiceTip = recorderButton;
        this.taskBarHolder = view;
    }

    @NonNull
    public static SpaceServiceCtsInputBarBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull CtsServiceInputBar ctsServiceInputBar) {
        // Passing the bar as root makes the inflater attach the new views to it. That is why every
        // later lookup searches ctsServiceInputBar, and why the view this call returns is not
        // used.
        layoutInflater.inflate(R.layout.space_service_cts_input_bar, ctsServiceInputBar);
        // id tracks the lookup in progress so the final message can name the missing view. For
        // example, it reads service_input_bar_send when every view before send is found but send
        // is not.
        int id = R.id.bottom_layout;
        SpaceConstraintLayout spaceConstraintLayout = (SpaceConstraintLayout) ViewBindings.findChildViewById(ctsServiceInputBar, id);
        if (spaceConstraintLayout != null) {
            id = R.id.service_input_bar_edit;
            SpaceEditText spaceEditText = (SpaceEditText) ViewBindings.findChildViewById(ctsServiceInputBar, id);
            if (spaceEditText != null) {
                id = R.id.service_input_bar_more;
                SpaceImageView spaceImageView = (SpaceImageView) ViewBindings.findChildViewById(ctsServiceInputBar, id);
                if (spaceImageView != null) {
                    id = R.id.service_input_bar_right_area;
                    // The Barrier must exist for inflation to succeed, but it is not kept in the
                    // binding.
                    if (((Barrier) ViewBindings.findChildViewById(ctsServiceInputBar, id)) != null) {
                        id = R.id.service_input_bar_send;
                        SpaceTextView spaceTextView = (SpaceTextView) ViewBindings.findChildViewById(ctsServiceInputBar, id);
                        if (spaceTextView != null) {
                            id = R.id.service_input_bar_voice;
                            SpaceImageView spaceImageView2 = (SpaceImageView) ViewBindings.findChildViewById(ctsServiceInputBar, id);
                            if (spaceImageView2 != null) {
                                id = R.id.service_input_bar_voice_tip;
                                RecorderButton recorderButton = (RecorderButton) ViewBindings.findChildViewById(ctsServiceInputBar, id);
                                if (recorderButton != null) {
                                    id = R.id.task_bar_holder;
                                    View findChildViewById = ViewBindings.findChildViewById(ctsServiceInputBar, id);
                                    if (findChildViewById != null) {
                                        return new SpaceServiceCtsInputBarBinding(ctsServiceInputBar, spaceConstraintLayout, spaceEditText, spaceImageView, spaceTextView, spaceImageView2, recorderButton, findChildViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // When this throws, the views inflated above stay attached to the bar, since nothing
        // removes them.
        throw new NullPointerException("Missing required view with ID: ".concat(ctsServiceInputBar.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the bar that was passed to inflate.
        return this.rootView;
    }
}
