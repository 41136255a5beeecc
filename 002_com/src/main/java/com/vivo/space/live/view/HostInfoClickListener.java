/*
 * On click, opens the host info dialog for the current live room and then sends a tracking event.
 * Both steps read the video id and the live times id from the room info of the layout's coverage
 * view. The dialog gets them as room_id and liveTimesId, and the report sends them as video_id and
 * id, with button_name 1.
 */
package com.vivo.space.live.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

public final class HostInfoClickListener implements View.OnClickListener {

    public final Context context;

    public final LiveTopLeftActorLayout layout;

    public HostInfoClickListener(Context context, LiveTopLeftActorLayout layout) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A null video id becomes an empty string before it goes into the bundle. The live times
        // id is passed as it is and may be null.
        String videoId =
                ((LivePageCoverageCustomView) this.layout.getCoverageView()).getRoomInfo().getVideoId();
        if (videoId == null) {
            videoId = "";
        }
        String liveTimesId =
                ((LivePageCoverageCustomView) this.layout.getCoverageView()).getRoomInfo().getLiveTimesId();
        LiveHostInfoDialogFragment liveHostInfoDialogFragment =
                new LiveHostInfoDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("room_id", videoId);
        bundle.putString("liveTimesId", liveTimesId);

        liveHostInfoDialogFragment.setArguments(bundle);
        // The context must be a FragmentActivity, or this cast throws. The dialog is shown under
        // an empty tag.
        liveHostInfoDialogFragment.show(((FragmentActivity) this.context)
                .getSupportFragmentManager(), "");

        // The ids are read again for the report, and each null is replaced by an empty string, so
        // the map holds no null values.
        String videoId2 =
                ((LivePageCoverageCustomView) this.layout.getCoverageView()).getRoomInfo().getVideoId();
        String liveTimesId2 =
                ((LivePageCoverageCustomView) this.layout.getCoverageView()).getRoomInfo().getLiveTimesId();
        HashMap<String, String> hashMap = new HashMap<>();
        if (videoId2 == null) {
            videoId2 = "";
        }
        hashMap.put("video_id", videoId2);
        if (liveTimesId2 == null) {
            liveTimesId2 = "";
        }
        hashMap.put("id", liveTimesId2);
        hashMap.put("button_name", "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|002|01|077", hashMap);
    }
}
