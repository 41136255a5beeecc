/*
 * On click, opens the forum report reason route from the host info fragment. It passes a post
 * report type and a flag marking the report as coming from a live room.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import com.vivo.space.forum.normalentity.CommonDialogReportDto;
import com.vivo.space.forum.normalentity.ForumReportType;

public final class LiveHostInfoReportClickListener implements View.OnClickListener {
    public final LiveHostInfoDialogFragment owner;

    public LiveHostInfoReportClickListener(LiveHostInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The context is read at click time; getContext() returns null once the fragment is
        // detached.
        androidx.constraintlayout.core.a_2.a("/forum/forumReportReason")
			.withSerializable(
				"postReportType", 
				new CommonDialogReportDto(ForumReportType.PostReport))
			.withBoolean("ISLIVE", true)
			.navigation(owner.getContext());
    }
}
