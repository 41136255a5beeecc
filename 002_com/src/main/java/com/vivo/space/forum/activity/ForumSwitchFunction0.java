/*
 * Zero-argument function that returns a value taken from the stored target, the kind chosen by the
 * type given at construction. It returns the message center tab layout, a zone fragment's item
 * list, a gift item's price view, or the value held by an observable holder.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import serial.descriptor.ObservableHolder;

import com.vivo.space.forum.zone.NewZoneFragment;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;
import com.vivo.space.ui.floatingwindow.OutGiftItemViewHolder;

import kotlin.jvm.functions.Function0;

public final class ForumSwitchFunction0 implements Function0 {
    public final int type;

    public final Object target;

    public ForumSwitchFunction0(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                int i = NewForumMessageCenterActivity.defaultPage;
                int i2 = R.id.space_forum_tab_layout;
                return (SpaceVTabLayout) ((NewForumMessageCenterActivity) obj).findViewById(i2);
            case 1:
                return NewZoneFragment.createItemList((NewZoneFragment) obj);
            case 2:
                return OutGiftItemViewHolder.findPriceView((OutGiftItemViewHolder) obj);
            // Any type other than 0 to 2 treats the target as an ObservableHolder.
            default:
                return ObservableHolder.get((ObservableHolder) obj);
        }
    }
}
