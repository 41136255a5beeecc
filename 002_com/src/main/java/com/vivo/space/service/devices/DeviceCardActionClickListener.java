/*
 * Dispatches a click to one of three static handlers by the mode fixed at construction. Each
 * handler gets the three untyped fields cast to its own parameter types. Mode 0 opens a device
 * record through DeviceInfoCardDelegate. Mode 1 calls a store through
 * CtsCardServiceNetworkDelegate. Any other mode shows the end-time picker of
 * ForumPostLongTextVoteEndTimeLayout.
 */
package com.vivo.space.service.devices;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.layout.ForumPostLongTextVoteEndTimeLayout;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;
import welratia.DeviceData;

public final class DeviceCardActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object source;
    public final Object context;
    public final Object delegate;

    /**
     * The mode is the second argument, between the source and the other two objects, and the
     * objects must match the casts of the branch that mode selects.
     */
    public DeviceCardActionClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.source = obj;
        this.context = obj2;
        this.delegate = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DeviceInfoCardDelegate.onRecordItemClick((DeviceInfoCardDelegate)this.source, (DeviceInfoCardDelegate.ViewHolder)this.context, (DeviceData)this.delegate);
                return;
            }
            case 1: {
                CtsCardServiceNetworkDelegate.callStore((ServiceSiteInfo)this.source, (Context)this.context, (CtsCardServiceNetworkDelegate)this.delegate);
                return;
            }
            // Any mode other than 0 and 1 lands here.
            default: {
                ForumPostLongTextVoteEndTimeLayout.showTimePicker((ForumPostLongTextVoteEndTimeLayout)this.source, (Context)this.context, (ComCompleteTextView)this.delegate);
            }
        }

    }
}
