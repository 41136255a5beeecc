/*
 * Inflates the topic detail header layout and resolves its child views by ID into final fields,
 * failing at once if any child is absent. The private constructor is called only from the static
 * inflate method. inflate inflates the layout without a parent, looks up each child in a fixed
 * order, casts the root to ConstraintLayout and hands everything to the constructor. getRoot and
 * getRootLayout both return that same root, which the caller must attach to a container.
 */
package com.vivo.vivospace_forum.databinding;

import com.vivo.vivospace_forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.core.widget.RadiusImageView;

public final class SpaceForumTopicDetailHeaderViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView interactionNum;

    @NonNull
    public final TextView postNum;

    @NonNull
    public final TextView topicDesc;

    @NonNull
    public final View topicDescBg;

    @NonNull
    public final TextView topicDescTitle;

    @NonNull
    public final RadiusImageView topicIcon;

    /**
     * Stores the views found by inflate and keeps rootView as the root; the second
     * ConstraintLayout argument is not stored.
     */
    private SpaceForumTopicDetailHeaderViewBinding(@NonNull ConstraintLayout rootView,
                                                   @NonNull TextView interactionNum, @NonNull TextView postNum,
                                                   @NonNull TextView topicDesc, @NonNull View topicDescBg,
                                                   @NonNull TextView topicDescTitle, @NonNull ConstraintLayout rootLayout,
                                                   @NonNull RadiusImageView topicIcon) {
        this.rootLayout = rootView;
        this.interactionNum = interactionNum;
        this.postNum = postNum;
        this.topicDesc = topicDesc;
        this.topicDescBg = topicDescBg;
        this.topicDescTitle = topicDescTitle;
        this.topicIcon = topicIcon;
    }

    @NonNull
    public static SpaceForumTopicDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the returned root detached from any view
        // hierarchy.
        View rootView = inflater.inflate(R.layout.space_forum_topic_detail_header_view, null, false);
        // id holds the last ID looked up, so a failed lookup names that view in the exception.
        int id;
        TextView textView;
        TextView textView2;
        TextView textView3;
        View findChildViewById;
        TextView textView4;
        RadiusImageView radiusImageView;
        id = R.id.interaction_num;
        // Each lookup runs only if the previous one found its view; the first null falls through
        // to the throw below.
        if ((textView = (TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.post_num;
            if ((textView2 = (TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                id = R.id.topic_desc;
                if ((textView3 = (TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = R.id.topic_desc_bg;
                    // topic_desc_bg is kept as a plain View, so no cast is applied.
                    if ((findChildViewById = ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = R.id.topic_desc_title;
                        if ((textView4 = (TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                            // A root of another type would throw ClassCastException here rather
                            // than the missing-view error.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                            id = R.id.topic_icon;
                            if ((radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                return new SpaceForumTopicDetailHeaderViewBinding(rootLayout, textView, textView2, textView3, findChildViewById, textView4, rootLayout, radiusImageView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootLayout.
        return rootLayout;
    }
}
