/*
 * Wraps one of three zero-argument actions as a Kotlin Function0, applied to target. The target's
 * type must match the kind, or invoke fails with a ClassCastException.
 */
package com.vivo.space.phonemanual.ui;

import androidx.lifecycle.ViewModelProvider;

import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;
import com.vivo.space.service.settings.SettingsActivity;
import com.vivo.space.service.settings.SettingsActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0 implementation; kind selects the action run on target
public final class ActivityFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public ActivityFunction0(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Object invoke() {
        Object target = this.target;
        switch (kind) {
            // Kind 0 is what ManualWebViewClient passes, with its activity, for the SSL error
            // dialog; it yields Unit.
            case 0:
                ((ManualWebActivity) target).onBackPressed();
                return Unit.INSTANCE;
            case 1:
                // A ViewModelProvider scoped to the activity returns the same ViewModel instance
                // on repeated calls during that activity's lifetime.
                return (SettingsActivityViewModel) new ViewModelProvider((SettingsActivity) target)
                        .get(SettingsActivityViewModel.class);
            default:
                return SearchAssociationItemViewHolder.invokeCallback((SearchAssociationItemViewHolder) target);
        }
    }
}
