/*
 * Inflates the question-frequency dialog layout and exposes its three radio buttons and their
 * three row containers as fields. The static inflate method inflates the layout with no parent,
 * then looks up nine views by id in a fixed order. The first view that is not found stops the
 * search, and the method throws, naming that id. Only when all nine exist does it call the private
 * constructor, so every field of a returned instance is non-null. Three LinearLayout children are
 * required by the lookup but are not kept.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceVRadioButton;

public final class SpaceForumQuestionFrequencyDialogLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRootLayout and getRoot both return this same object, one
     * typed as RelativeLayout and one as View.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The radio buttons and their RelativeLayout rows come in always, less and often pairs, and
     * inflate finds each one by its own id.
     */
    @NonNull
    public final SpaceVRadioButton frequencyAlways;

    @NonNull
    public final RelativeLayout frequencyAlwaysLayout;

    @NonNull
    public final SpaceVRadioButton frequencyLess;

    @NonNull
    public final RelativeLayout frequencyLessLayout;

    @NonNull
    public final SpaceVRadioButton frequencyOften;

    @NonNull
    public final RelativeLayout frequencyOftenLayout;

    /**
     * Private, so instances come only from inflate, which passes the views only after checking
     * each one for null.
     */
    private SpaceForumQuestionFrequencyDialogLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SpaceVRadioButton frequencyAlways,
            @NonNull RelativeLayout frequencyAlwaysLayout,
            @NonNull SpaceVRadioButton frequencyLess,
            @NonNull RelativeLayout frequencyLessLayout,
            @NonNull SpaceVRadioButton frequencyOften,
            @NonNull RelativeLayout frequencyOftenLayout
    ) {
        this.rootView = rootView;
        this.frequencyAlways = frequencyAlways;
        this.frequencyAlwaysLayout = frequencyAlwaysLayout;
        this.frequencyLess = frequencyLess;
        this.frequencyLessLayout = frequencyLessLayout;
        this.frequencyOften = frequencyOften;
        this.frequencyOftenLayout = frequencyOftenLayout;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout's root is cast to RelativeLayout, so this throws ClassCastException if the layout
     * has a root of any other type.
     */
    @NonNull
    public static SpaceForumQuestionFrequencyDialogLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Passing a null parent with attachToRoot false returns the layout's own root, which is
        // not attached to any view hierarchy.
        View rootView = inflater.inflate(R.layout.space_forum_question_frequency_dialog_layout, null, false);
        // i always holds the id currently being looked up, so when a lookup fails the exception
        // after the nested checks reports exactly that id.
        int i = R.id.always_layout;
        // findChildViewById searches the root's descendants and returns null when no view has this
        // id; the always_layout view found here is checked but not stored.
        LinearLayout alwaysLayout = ViewBindings.findChildViewById(rootView, i);
        if (alwaysLayout != null) {
            i = R.id.frequency_always;
            SpaceVRadioButton frequencyAlways = ViewBindings.findChildViewById(rootView, i);
            if(frequencyAlways != null) {
                i = R.id.frequency_always_layout;
                RelativeLayout frequencyAlwaysLayout = ViewBindings.findChildViewById(rootView, i);
                if(frequencyAlwaysLayout != null) {
                    i = R.id.frequency_less;
                    SpaceVRadioButton frequencyLess = ViewBindings.findChildViewById(rootView, i);
                    if(frequencyLess != null) {
                        i = R.id.frequency_less_layout;
                        RelativeLayout frequencyLessLayout = ViewBindings.findChildViewById(rootView, i);
                        if(frequencyLessLayout != null) {
                            i = R.id.frequency_often;
                            SpaceVRadioButton frequencyOften = ViewBindings.findChildViewById(rootView, i);
                            if(frequencyOften != null) {
                                i = R.id.frequency_often_layout;
                                RelativeLayout frequencyOftenLayout = ViewBindings.findChildViewById(rootView, i);
                                if(frequencyOftenLayout != null) {
                                    // less_layout and often_layout, like always_layout, must exist
                                    // for inflate to succeed, even though the binding keeps no
                                    // reference to them.
                                    i = R.id.less_layout;
                                    LinearLayout lessLayout = ViewBindings.findChildViewById(rootView, i);
                                    if(lessLayout != null) {
                                        i = R.id.often_layout;
                                        LinearLayout oftenLayout = ViewBindings.findChildViewById(rootView, i);
                                        if(oftenLayout != null) {
                                            // Reached only when all nine lookups have succeeded;
                                            // the root is cast here and the three LinearLayouts
                                            // are dropped.
                                            return new SpaceForumQuestionFrequencyDialogLayoutBinding(
                                                    (RelativeLayout) rootView, frequencyAlways, frequencyAlwaysLayout,
                                                    frequencyLess, frequencyLessLayout, frequencyOften, frequencyOftenLayout
                                            );
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. For example, if frequency_less is absent, i
        // was last set to that id, so the message ends with its full resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
