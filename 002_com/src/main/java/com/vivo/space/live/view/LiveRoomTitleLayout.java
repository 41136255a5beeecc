/*
 * Base class for a live room title bar. Subclasses supply the title and room info text views, and
 * this class fills them from a string resource, caller text, or the coverage view's room info.
 */
package com.vivo.space.live.view;

import android.content.Context;
import android.widget.TextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.entity.RoomInfoVO;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public abstract class LiveRoomTitleLayout extends SmartCustomLayout {
    /**
     * Source of the RoomInfoVO that updateRoomInfo reads.
     */
    private LivePageCoverageCustomView coverage;

    public LiveRoomTitleLayout(Context context, LivePageCoverageCustomView livePageCoverageCustomView) {
        super(context, null, 0);
        this.coverage = livePageCoverageCustomView;
    }

    public abstract SpaceTextView getRoomInfoView();

    public abstract SpaceTextView getTitleView();

    public final void resetTitle() {
        TextView titleView = getTitleView();
        if (titleView != null) {
            // Restores the title to a fixed string resource; a null title view is skipped.
            titleView.setText(getStringRes(2131821065));
        }
    }

    public final void updateRoomInfo() {
        RoomInfoVO roomInfo = this.coverage.getRoomInfo().getRoomInfoVO();
        String str = null;
        String liveName = roomInfo != null ? roomInfo.getLiveName() : null;
        // A missing RoomInfoVO or an empty live name hides the room info view (8 is GONE) and
        // returns without changing this layout's own visibility.
        if (liveName == null || liveName.length() == 0) {
            getRoomInfoView().setVisibility(8);
            return;
        }
        TextView roomInfoView = getRoomInfoView();
        // The room info is read again here to get the text.
        RoomInfoVO roomInfo2 = this.coverage.getRoomInfo().getRoomInfoVO();
        if (roomInfo2 != null) {
            str = roomInfo2.getLiveName();
        }
        roomInfoView.setText(str);
        getRoomInfoView().setVisibility(0);
        // Both the room info view and this layout are made visible (0 is VISIBLE).
        setVisibility(0);
    }

    public final void setTitle(String str) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(str);
        }
    }
}
