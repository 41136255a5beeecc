/*
 * Routes a value from a Kotlin single-argument callback to one of four screen handlers, chosen by
 * the int fixed at construction. Three branches cast the value to Boolean and return the handler's
 * own result. The image picker branch ignores the value and returns Unit.
 */
package com.vivo.space.fenlalin.callcheck;

import com.vivo.space.forum.activity.fragment.PersonalCreateGroupChatFragment;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;
import com.vivo.space.message.MessageSessionListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Boolean callback shared by several screens; {@code selector} picks the handler run on {@code target}. */
public final class CallCheckBoolCallback implements Function1 {
    public final int selector;
    public final Object target;

    /**
     * Both fields are final and set only here, so one instance always runs the same branch on the
     * same object.
     */
    public CallCheckBoolCallback(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        Object obj2 = this.target;
        // Only 0, 1 and 2 have their own cases; any other int, negative or large, runs the message
        // list branch. A target whose type does not match its branch throws ClassCastException.
        switch (i) {
            case 0:
                return CallCheckActivity.onManualOneDone((CallCheckActivity) obj2, (Boolean) obj);
            case 1:
                return PersonalCreateGroupChatFragment.onLoadStateChanged((PersonalCreateGroupChatFragment) obj2, (Boolean) obj);
            case 2:
                ImagePickerFragment.onStateChanged((ImagePickerFragment) obj2);
                return Unit.INSTANCE;
            default:
                return MessageSessionListActivity.setupToolbarDoubleIcon((MessageSessionListActivity) obj2, (Boolean) obj);
        }
    }
}
