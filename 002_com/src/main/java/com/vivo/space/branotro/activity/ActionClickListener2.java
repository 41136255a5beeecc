package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.EwRenewEvaluateActivity;

import android.view.View;

import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.forum.activity.PersonalPageWithTabActivity;
import com.vivo.space.imagepicker.picker.fragments.ImagePickerFragment;

/**
 * Routes a click to a different handler per type. Target must match the class that type casts to,
 * or the click throws. A type above 3 does nothing.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EwRenewEvaluateActivity.disposeAndBack((EwRenewEvaluateActivity) this.target);
                return;
            case 1:
                FenlaLinResultActivity.finishWithReport((FenlaLinResultActivity) this.target);
                return;
            case 2:
                PersonalPageWithTabActivity.handleClick((PersonalPageWithTabActivity) this.target);
                return;
            case 3:
                ImagePickerFragment.handleClick((ImagePickerFragment) this.target);
                return;
            default:
                return;
        }
    }
}
