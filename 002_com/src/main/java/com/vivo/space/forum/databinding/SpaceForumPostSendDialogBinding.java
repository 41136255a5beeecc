/*
 * Inflates the post-send dialog layout and keeps typed references to its three image buttons, its
 * inner linear layout and its root. The static inflate method is the only way to build the
 * binding. It looks up each required child in turn and either returns the binding or throws a
 * NullPointerException naming the first missing id. The root RelativeLayout is stored twice:
 * privately as rootLayout, which getRoot and getRootLayout return, and publicly as dialogRoot.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;

public final class SpaceForumPostSendDialogBinding implements ViewBinding {
    @NonNull
    public final SpaceImageView askQuestions;
    @NonNull
    public final SpaceImageView postArticles;
    @NonNull
    public final SpaceImageView postDynamic;
    @NonNull
    public final SpaceLinearLayout sendDialogLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Always the same object as rootLayout, because inflate passes the root view for both
     * constructor arguments.
     */
    @NonNull
    public final RelativeLayout dialogRoot;

    private SpaceForumPostSendDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull SpaceImageView askQuestions, @NonNull SpaceImageView postArticles, @NonNull SpaceImageView postDynamic, @NonNull SpaceLinearLayout sendDialogLayout, @NonNull RelativeLayout dialogRoot) {
        this.rootLayout = rootLayout;
        this.askQuestions = askQuestions;
        this.postArticles = postArticles;
        this.postDynamic = postDynamic;
        this.sendDialogLayout = sendDialogLayout;
        this.dialogRoot = dialogRoot;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumPostSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached, so the caller
        // has to place it in a window or dialog.
        View root = inflater.inflate(R.layout.space_forum_post_send_dialog, null, false);
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // can name exactly that resource.
        int id = R.id.ask_questions;
        SpaceImageView askQuestions = ViewBindings.findChildViewById(root, id);
        if (askQuestions != null) {
            id = R.id.post_articles;
            SpaceImageView postArticles = ViewBindings.findChildViewById(root, id);
            if (postArticles != null) {
                id = R.id.post_dynamic;
                SpaceImageView postDynamic = ViewBindings.findChildViewById(root, id);
                if (postDynamic != null) {
                    id = R.id.send_dialog_layout;
                    SpaceLinearLayout sendDialogLayout = ViewBindings.findChildViewById(root, id);
                    if (sendDialogLayout != null) {
                        // The cast relies on the layout's root element being a RelativeLayout; any
                        // other root type throws ClassCastException here.
                        RelativeLayout rootLayout = (RelativeLayout) root;
                        return new SpaceForumPostSendDialogBinding(rootLayout, askQuestions, postArticles,
                            postDynamic, sendDialogLayout, rootLayout);
                    }
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
