/*
 * Holds typed references to the views of the group chat invitation card dialog layout. The static
 * inflate method inflates that layout with no parent and looks up each required child by id in a
 * fixed order. It builds the binding only when every lookup succeeds, and several of the views it
 * checks are not kept as fields. The constructor is private, so inflate is the only way to get an
 * instance, and getRoot returns the inflated root layout.
 */
package com.vivo.space.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceView;

public final class SpaceForumGroupChatInvitationCardDialogLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. It is the object inflate casts from the
     * inflater's result, so the layout's top-level element must be a SpaceConstraintLayout.
     */
    @NonNull
    private final SpaceConstraintLayout rootView;

    @NonNull
    public final RadiusImageView chatAvatar;

    @NonNull
    public final SpaceVButton chatBtn;

    @NonNull
    public final SpaceConstraintLayout chatGroupOwnerLayout;

    @NonNull
    public final SpaceTextView chatIntroduction;

    @NonNull
    public final SpaceTextView chatName;

    @NonNull
    public final RadiusImageView groupOwnerAvatar;

    @NonNull
    public final SpaceImageView groupOwnerAvatarIcon;

    @NonNull
    public final SpaceTextView groupOwnerName;

    /**
     * Reached only from inflate, after every required lookup has returned non-null, so each field
     * is set once to a live view and never reassigned.
     */
    private SpaceForumGroupChatInvitationCardDialogLayoutBinding(@NonNull
            SpaceConstraintLayout rootView, @NonNull RadiusImageView chatAvatar,
            @NonNull SpaceVButton chatBtn, @NonNull SpaceConstraintLayout chatGroupOwnerLayout,
            @NonNull SpaceTextView chatIntroduction, @NonNull SpaceTextView chatName,
            @NonNull RadiusImageView groupOwnerAvatar, @NonNull SpaceImageView groupOwnerAvatarIcon,
            @NonNull SpaceTextView groupOwnerName) {
        this.rootView = rootView;
        this.chatAvatar = chatAvatar;
        this.chatBtn = chatBtn;
        this.chatGroupOwnerLayout = chatGroupOwnerLayout;
        this.chatIntroduction = chatIntroduction;
        this.chatName = chatName;
        this.groupOwnerAvatar = groupOwnerAvatar;
        this.groupOwnerAvatarIcon = groupOwnerAvatarIcon;
        this.groupOwnerName = groupOwnerName;
    }

    @Override
    @NonNull
    public SpaceConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * container and is not added to any hierarchy; the caller must place getRoot() itself. Each
     * step stores its id in id before searching. When a search returns null, the nested ifs fall
     * through past the return to the throw, and id still names the view that was missing.
     */
    @NonNull
    public static SpaceForumGroupChatInvitationCardDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.space_forum_group_chat_invitation_card_dialog_layout, null, false);
        int id;
        // No break ever targets the missingId label. Control leaves the block either by the return
        // in the innermost if or by falling out after the first null lookup.
        missingId: {
            id = R.id.chat_avatar;
            RadiusImageView chatAvatar = ViewBindings.findChildViewById(root, id);
            if (chatAvatar != null) {
                id = R.id.chat_btn;
                SpaceVButton chatBtn = ViewBindings.findChildViewById(root, id);
                if (chatBtn != null) {
                    id = R.id.chat_group_owner_layout;
                    SpaceConstraintLayout chatGroupOwnerLayout = ViewBindings.findChildViewById(root, id);
                    if (chatGroupOwnerLayout != null) {
                        // chat_icon, chat_introduction_title, group_owner_icon, group_owner_label,
                        // group_owner_layout and line are searched for but not passed to the
                        // constructor. They still must exist, or inflate throws.
                        id = R.id.chat_icon;
                        SpaceImageView chatIcon = ViewBindings.findChildViewById(root, id);
                        if (chatIcon != null) {
                            id = R.id.chat_introduction;
                            SpaceTextView chatIntroduction = ViewBindings.findChildViewById(root, id);
                            if (chatIntroduction != null) {
                                id = R.id.chat_introduction_title;
                                SpaceTextView chatIntroductionTitle = ViewBindings.findChildViewById(root, id);
                                if (chatIntroductionTitle != null) {
                                    id = R.id.chat_name;
                                    SpaceTextView chatName = ViewBindings.findChildViewById(root, id);
                                    if (chatName != null) {
                                        id = R.id.group_owner_avatar;
                                        RadiusImageView groupOwnerAvatar = ViewBindings.findChildViewById(root, id);
                                        if (groupOwnerAvatar != null) {
                                            id = R.id.group_owner_avatar_icon;
                                            SpaceImageView groupOwnerAvatarIcon = ViewBindings.findChildViewById(root, id);
                                            if (groupOwnerAvatarIcon != null) {
                                                id = R.id.group_owner_icon;
                                                SpaceImageView groupOwnerIcon = ViewBindings.findChildViewById(root, id);
                                                if (groupOwnerIcon != null) {
                                                    id = R.id.group_owner_label;
                                                    SpaceTextView groupOwnerLabel = ViewBindings.findChildViewById(root, id);
                                                    if (groupOwnerLabel != null) {
                                                        id = R.id.group_owner_layout;
                                                        SpaceConstraintLayout groupOwnerLayout = ViewBindings.findChildViewById(root, id);
                                                        if (groupOwnerLayout != null) {
                                                            id = R.id.group_owner_name;
                                                            SpaceTextView groupOwnerName = ViewBindings.findChildViewById(root, id);
                                                            if (groupOwnerName != null) {
                                                                id = R.id.line;
                                                                SpaceView line = ViewBindings.findChildViewById(root, id);
                                                                if (line != null) {
                                                                    // The cast assumes the layout's root element is a
                                                                    // SpaceConstraintLayout. A different root type would
                                                                    // throw ClassCastException here rather than the
                                                                    // missing-view exception below.
                                                                    return new SpaceForumGroupChatInvitationCardDialogLayoutBinding((SpaceConstraintLayout) root,
                                                                            chatAvatar, chatBtn, chatGroupOwnerLayout, chatIntroduction,
                                                                            chatName, groupOwnerAvatar, groupOwnerAvatarIcon, groupOwnerName);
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
        // Example: if chat_avatar and chat_btn are found but chat_group_owner_layout is not, id
        // still holds R.id.chat_group_owner_layout. The message then ends with that view's full
        // resource name as resolved by Resources.getResourceName, in package:type/entry form.
        String resourceName = root.getResources().getResourceName(id);
        // An unchecked NullPointerException is thrown instead of returning null, so callers never
        // get a binding with an absent view. The exception propagates to whoever called inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
