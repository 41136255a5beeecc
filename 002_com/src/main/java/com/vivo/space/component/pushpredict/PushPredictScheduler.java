package com.vivo.space.component.pushpredict;

/**
 * Switches of the push prediction schedule, kept in PushPredictPrefs beside the scene block lists.
 */
public final class PushPredictScheduler {

    private PushPredictScheduler() {
    }

    /**
     * Whether this version takes part in the sub-slot schedule; off until the config turns it on.
     */
    public static boolean isSubSlotVersionEnabled() {
        return PushPredictPrefs.getMmkv().getBoolean("push_sub_slot_version_enabled", false);
    }
}
