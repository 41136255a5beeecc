/*
 * Handles a member face picked on the landscape member face page. LiveMemberHelper first checks
 * the face's member level against the page's controller, and when it returns false nothing else
 * happens. When it returns true, the face is passed to the page's input listener if that listener
 * is a LiveMemberFaceSelectListener. A trace event with the room, video, face and level data is
 * then reported immediately.
 */
package com.vivo.space.live.view;

import android.content.Context;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.live.controller.LiveMemberFaceSelectListener;
import com.vivo.space.live.delegate.LiveMemberFaceDelegate;
import com.vivo.space.live.entity.LiveMemberFace;
import com.vivo.space.live.utils.LiveMemberHelper;

import app.stats.VivoDataReportUtils;
import alias.AliasUtils;

import java.util.HashMap;

public final class MemberFaceSelectListener implements LiveMemberFaceDelegate.FaceSelectListener {
    final Context context;
    final LiveLandScapeMemberFaceCategoryPage categoryPage;

    MemberFaceSelectListener(Context context, LiveLandScapeMemberFaceCategoryPage liveLandScapeMemberFaceCategoryPage) {
        this.context = context;
        this.categoryPage = liveLandScapeMemberFaceCategoryPage;
    }

    @Override // com.vivo.space.live.delegate.LiveMemberFaceDelegate.FaceSelectListener
    public final void onFaceSelected(LiveMemberFace face) {
        LiveMemberHelper liveMemberHelper = LiveMemberHelper.INSTANCE;
        Context context = this.context;
        LiveLandScapeMemberFaceCategoryPage liveLandScapeMemberFaceCategoryPage = this.categoryPage;
        // The root of the page binding is given to the check, with true as the fourth flag where
        // the bubble listener passes false.
        if (!LiveMemberHelper.showMemberLockTip(context, LiveLandScapeMemberFaceCategoryPage.getBinding(liveLandScapeMemberFaceCategoryPage).getRoot(), face.getMemberLevel(), true, liveLandScapeMemberFaceCategoryPage.getController())) {
            return;
        }
        KeyBoardCallback inputListener = LiveLandScapeMemberFaceCategoryPage.getInputListener(liveLandScapeMemberFaceCategoryPage);
        LiveMemberFaceSelectListener liveMemberFaceSelectListener = null;
        // Any other KeyBoardCallback, or null, is skipped, but the report still happens.
        if (inputListener instanceof LiveMemberFaceSelectListener) {
            liveMemberFaceSelectListener = (LiveMemberFaceSelectListener) inputListener;
        }
        if (liveMemberFaceSelectListener != null) {
            liveMemberFaceSelectListener.onMemberFaceSelected(face);
        }
        // The controller is cast to LivePageCoverageCustomView, so a controller of any other type
        // throws here before anything is reported.
        LivePageCoverageCustomView livePageCoverageCustomView = (LivePageCoverageCustomView) liveLandScapeMemberFaceCategoryPage.getController();
        String videoId = livePageCoverageCustomView.getRoomInfo().getVideoId();
        String roomId = livePageCoverageCustomView.getRoomInfo().getRoomId();
        String faceId = face.getFaceId();
        int memberLevel = face.getMemberLevel();
        HashMap hashMap = new HashMap();
        // Null room and video ids are replaced, so the map never holds a null id.
        if (roomId == null) {
            roomId = "";
        }
        hashMap.put("id", roomId);
        if (videoId == null) {
            videoId = "";
        }
        hashMap.put("video_id", videoId);
        AliasUtils.putParams(memberLevel, "benefit_type", "1", "member_level", hashMap);
        // statId carries the face id, and the event code is passed as a fixed string.
        hashMap.put("statId", faceId);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|023|01|077", hashMap);
    }
}
