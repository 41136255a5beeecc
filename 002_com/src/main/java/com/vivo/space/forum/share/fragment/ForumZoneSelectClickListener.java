/*
 * Click listener for one zone row in the zone selection bottom sheet. A click marks the row's
 * position as selected, then scrolls to the class whose id matches the captured zone. Position and
 * zone are fixed when the listener is built, so each row needs its own instance.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumZoneListBean;

public final class ForumZoneSelectClickListener implements View.OnClickListener {
    public final ForumSelectZoneBottomSheetDialogFragment fragment;
    public final int position;
    public final ForumZoneListBean.DataBean zoneData;

    public ForumZoneSelectClickListener(ForumSelectZoneBottomSheetDialogFragment forumSelectZoneBottomSheetDialogFragment, int position, ForumZoneListBean.DataBean dataBean) {
        this.fragment = forumSelectZoneBottomSheetDialogFragment;
        this.position = position;
        this.zoneData = dataBean;
    }

    @Override
    public final void onClick(View view) {
        ForumSelectZoneBottomSheetDialogFragment.updateClassSelection(this.fragment, this.position);
        ForumSelectZoneBottomSheetDialogFragment.scrollToClass(this.fragment, this.zoneData.getId());
    }
}
