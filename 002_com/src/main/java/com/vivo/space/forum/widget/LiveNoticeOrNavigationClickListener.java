/*
 * One listener handles clicks from several screens, and type picks both the target's class and the
 * action. 0 selects public visibility in a post visibility dialog, and 1 opens a live notice's
 * next-room jump URL and reports the click. 2 runs a GPS detection activity's close handler, 3
 * refreshes a map search fragment's presenter, and any other value dismisses a floating back
 * view's popup. The target must match the type, or the cast throws.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import app.stats.VivoDataReportUtils;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.forum.entity.NextLiveRoomTimesVO;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.LiveNoticeActivity;
import com.vivo.space.shop.address.MapPositionSearchFragment;
import com.vivo.space.ui.gps.GPSDetectionActivity;
import ui.FloatBackView;

import java.util.HashMap;

public final class LiveNoticeOrNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public LiveNoticeOrNavigationClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object sessionId;
        HashMap params;
        switch (this.type) {
            case 0:
                PostVisibleRangeDialog.selectPublic((PostVisibleRangeDialog)this.target);
                break;
            case 1:
                LiveNoticeActivity activity = (LiveNoticeActivity)this.target;
                NewLiveRoomInfo roomInfo = activity.roomInfo;
                // Room info, its next-times object and the jump URL are each null-checked. If any
                // is missing no page opens, but the click is still reported below.
                if (roomInfo != null) {
                    NextLiveRoomTimesVO timesVO = roomInfo.getNextLiveRoomTimesVO();
                    if (timesVO != null) {
                        String vUrl = timesVO.getJumpLiveUrl();
                        if (vUrl != null) {
                            ForumExtend.handleUrlClick(activity, vUrl, true);
                        }
                    }
                }

                // 上报点击直播提醒链接跳转行为
                String roomId = activity.roomId;
                sessionId = activity.sessionId;
                params = new HashMap();
                // Null session and room ids are sent as empty strings, so the report map on this
                // path always holds both keys.
                if (sessionId == null) {
                    sessionId = "";
                }
                params.put("id", sessionId);

                if (roomId == null) {
                    roomId = "";
                }
                params.put("video_id", roomId);

                VivoDataReportUtils.reportTraceImmediateEvent(1, "239|003|01|077", params);
                break;
            case 2:
                GPSDetectionActivity.onCloseClick((GPSDetectionActivity)this.target);
                break;
            case 3:
                MapPositionSearchFragment.refreshPresenter((MapPositionSearchFragment)this.target);
                break;
            default:
                ((FloatBackView)this.target).dismissPopup();
        }

    }
}
