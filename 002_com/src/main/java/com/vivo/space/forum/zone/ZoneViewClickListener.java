/*
 * Runs one of four click actions, picked by the type code fixed at construction. Code 0 reloads
 * the zone fragment's first page, and code 1 switches the live clarity dialog to SD. Code 2 resets
 * the live room tab of the appointment portrait view. Any other code sends the guide dialog back
 * to its first level.
 */
package com.vivo.space.forum.zone;

import android.view.View;

import com.vivo.space.live.fragment.LiveClaritySettingDialogFragment;
import com.vivo.space.live.view.LiveAppointmentPortraitView;
import com.vivo.space.service.customservice.PeopleGuideDialog;

public final class ZoneViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes before the type, and it must be an instance of the class that the chosen
     * branch casts to.
     */
    public ZoneViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object itemType = this.target;
        switch (type) {
            case 0:
                NewZoneFragment.reloadFirstPage((NewZoneFragment) itemType);
                break;
            case 1:
                LiveClaritySettingDialogFragment.setSdClarity((LiveClaritySettingDialogFragment) itemType);
                break;
            case 2:
                LiveAppointmentPortraitView.Companion.resetLiveRoomTab((LiveAppointmentPortraitView) itemType);
                break;
            default:
                PeopleGuideDialog.backToFirstLevel((PeopleGuideDialog) itemType);
                break;
        }
    }
}
