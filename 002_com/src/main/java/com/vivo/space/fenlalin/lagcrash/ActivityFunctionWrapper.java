/*
 * Kotlin Function1 adapter that lets one class stand for three single-argument callbacks. Kind 0
 * hands a StorageBean to LagCheckingActivity.onStorageResult, and kind 1 hands a Boolean to
 * PersonalJoinGroupChatFragment.onJoinStateChanged. Any other kind hands a List to
 * MediaListFragment.onMediaListChanged. Both target and arg are cast to what the chosen handler
 * expects, so a kind that does not match them throws ClassCastException.
 */
package com.vivo.space.fenlalin.lagcrash;

import com.vivo.space.fenlalin.result.viewholder.data.StorageBean;
import com.vivo.space.forum.activity.fragment.PersonalJoinGroupChatFragment;
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards to the callback selected by dispatchKind
public final class ActivityFunctionWrapper implements Function1 {
    public final int dispatchKind;
    public final Object target;

    public ActivityFunctionWrapper(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.dispatchKind) {
            case 0 -> {
                return LagCheckingActivity.onStorageResult((LagCheckingActivity) this.target,
                        (StorageBean) arg);
            }
            case 1 -> {
                return PersonalJoinGroupChatFragment.onJoinStateChanged((PersonalJoinGroupChatFragment) this.target,
                        (Boolean) arg);
            }
            // Every kind other than 0 and 1 lands here, so an unplanned value such as 7 still
            // routes to the media list.
            default -> {
                return MediaListFragment.onMediaListChanged((MediaListFragment) this.target,
                        (List) arg);
            }
        }
    }
}
