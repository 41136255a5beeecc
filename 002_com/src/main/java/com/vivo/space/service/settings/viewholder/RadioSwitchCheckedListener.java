/*
 * Adapts a VMoveBoolButton check-change callback to RightRadioViewHolder.onSwitchChanged. It
 * forwards the banner item, the row view holder and the owning RightRadioViewHolder captured at
 * construction, together with the new checked state; the button argument itself is not passed on.
 */
package com.vivo.space.service.settings.viewholder;

import com.torviria.widget.components.switches.VMoveBoolButton;
import app.live.model.BannerListResponse;

public final class RadioSwitchCheckedListener implements VMoveBoolButton.i {
    public final BannerListResponse.BannerItem parentHolder;
    public final RightRadioViewHolder.ViewHolder viewHolder;
    public final RightRadioViewHolder rightRadioHolder;

    public RadioSwitchCheckedListener(BannerListResponse.BannerItem parentHolder, RightRadioViewHolder.ViewHolder viewHolder, RightRadioViewHolder holder) {
        this.parentHolder = parentHolder;
        this.viewHolder = viewHolder;
        this.rightRadioHolder = holder;
    }

    @Override
    public void onCheckedChanged(VMoveBoolButton button, boolean isChecked) {
        RightRadioViewHolder.onSwitchChanged(parentHolder, viewHolder, rightRadioHolder, isChecked);
    }
}
