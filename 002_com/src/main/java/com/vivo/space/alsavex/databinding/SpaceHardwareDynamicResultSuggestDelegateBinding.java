/*
 * Binds a suggestion item, whose root is a SpaceLinearLayout, to two text views. bind looks them
 * up under rv_check_suggest_content_tv and rv_check_suggest_tv in that order. It fails with a
 * NullPointerException naming the first missing ID, then casts the root and builds the instance.
 */
package com.vivo.space.alsavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.alsavex.R;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class SpaceHardwareDynamicResultSuggestDelegateBinding implements ViewBinding{

    @NonNull
    private final SpaceLinearLayout rootLayout;

    @NonNull
    public final SpaceTextView contentText;

    @NonNull
    public final SpaceTextView suggestText;

    /**
     * The two SpaceTextView parameters share a type, so their order alone decides which becomes
     * contentText and which becomes suggestText.
     */
    private SpaceHardwareDynamicResultSuggestDelegateBinding(
            @NonNull SpaceLinearLayout rootLayout,
            @NonNull SpaceTextView contentText,
            @NonNull SpaceTextView suggestText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.suggestText = suggestText;
    }

    @NonNull
    public static SpaceHardwareDynamicResultSuggestDelegateBinding bind(@NonNull View rootView) {
        int id = R.id.rv_check_suggest_content_tv;
        SpaceTextView textView=ViewBindings.findChildViewById(rootView, id);
        if(textView == null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id=R.id.rv_check_suggest_tv;

        SpaceTextView checkSuggestTextView = ViewBindings.findChildViewById(rootView, id);
        if(checkSuggestTextView == null){
            String missingId=rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The first found view becomes contentText and the second suggestText. A root that is not
        // a SpaceLinearLayout throws ClassCastException here.
        return new SpaceHardwareDynamicResultSuggestDelegateBinding((SpaceLinearLayout) rootView,textView,checkSuggestTextView);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
