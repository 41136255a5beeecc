/*
 * Kotlin Function1 bound to an activity that, depending on type, either opens the image picker for
 * a personal background or replaces the suggest-and-question list.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;

import app.imagepicker.PickerCallbacks;
import app.imagepicker.PickerExtensions;
import app.imagepicker.PickerLauncher;
import app.imagepicker.PickerSession;
import app.media4.MediaUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaPickHandler implements Function1 {

    public final ForumBaseActivity activity;
    public final int type;

    public MediaPickHandler(ForumBaseActivity forumBaseActivity, int i) {
        this.type = i;
        this.activity = forumBaseActivity;
    }

    public final Object invoke(Object p1) {
        Object msg = (Object) this.activity;
        switch (type) {
            // The Integer argument is only unboxed, so a null or non-Integer value throws before
            // the picker opens.
            case 0:
                ((Integer) p1).intValue();
                int i = ForumPersonBgChosenActivity.DEFAULT_INDEX;
                ForumPersonBgChosenActivity webviewCode = (ForumPersonBgChosenActivity) msg;
                // The session allows images only, with the camera off, one item, preview on, the
                // PersonalImage restriction, and a size cap of 30 times the square of
                // MediaUtils.getUnitSize().
                PickerSession pickerSession = new PickerLauncher(webviewCode).createSession(PickerExtensions.IMAGE_EXTENSIONS);
                pickerSession.setCameraEnabled(false);
                pickerSession.applyHeicTransformLegacy();
                pickerSession.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize());
                pickerSession.setRestrictType(RestrictType.PersonalImage);
                pickerSession.setMaxCount(1);
                pickerSession.setPreview(true);
                pickerSession.setMimeFilter("7");
                // The crop launcher is registered as the picker listener before the launch, so the
                // chosen image reaches it.
                PickerCallbacks.setListener(new PersonBgCropLauncher(webviewCode));
                pickerSession.getPicker().launchPicker();
                return Unit.INSTANCE;
            // Any type other than 0 needs a ForumSuggestAndQuestionActivity target and a List
            // argument.
            default:
                return ForumSuggestAndQuestionActivity.replaceList((ForumSuggestAndQuestionActivity) msg, (List) p1);
        }
    }
}
