/*
 * Click listener that dispatches to one of three static handlers, chosen by the type fixed at
 * construction. The untyped target is cast to the class that type needs.
 */
package com.vivo.space.forum.utils;

import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.phonemanual.ui.ManualWebActivity;

public final class MultiTypeClickListener implements View.OnClickListener {

    private final int type;
    /**
     * Held as Object. Its runtime class must match the type, or the cast in onClick throws
     * ClassCastException.
     */
    private final Object target;

    public MultiTypeClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // 0 selects NickNameBaseDialogCommand, 1 selects LivePageCoverageCustomView, and 2 or any
        // other value selects ManualWebActivity.
        switch (type) {
            case 0:
                NickNameBaseDialogCommand command = (NickNameBaseDialogCommand) target;
                NickNameBaseDialogCommand.selectAccountNickName(command);
                break;
            case 1:
                LivePageCoverageCustomView coverageCustomView = (LivePageCoverageCustomView) target;
                LivePageCoverageCustomView.dismissLoadingDialog(coverageCustomView);
                break;
            case 2:
            default:
                ManualWebActivity manualWebActivity = (ManualWebActivity) target;
                ManualWebActivity.startLoad(manualWebActivity);
                break;
        }
    }

}
