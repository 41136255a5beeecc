/*
 * Kotlin no-argument provider whose integer chooses between building a recommendation adapter and
 * inflating the settings screen's view binding.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.service.databinding.SpaceServiceNewSettingsLayoutBinding;
import com.vivo.space.service.settings.SettingsActivity;

import kotlin.jvm.functions.Function0;

public final class SettingsLazyProvider implements Function0 {
    private final int type;
    private final Object target;

    public SettingsLazyProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object invoke;
        Object target = this.target;
        switch (type) {
            case 0:
                // Case 0 needs the target to be a PersonalRecommendFragment and returns the
                // adapter its static createAdapter builds.
                return PersonalRecommendFragment.createAdapter((PersonalRecommendFragment) target);
            default:
                SettingsActivity activity = (SettingsActivity) target;

                // Each call inflates a new binding with the activity's layout inflater; keeping a
                // single instance is left to the caller.
                invoke = SpaceServiceNewSettingsLayoutBinding.inflate(activity.getLayoutInflater());
                return invoke;
        }
    }
}
