/*
 * Handles the choice of a member face on a face category page. The member lock tip check runs
 * first, using the face's member level, the page's indicator view and its coverage view. Only if
 * it passes is the face passed to the page's keyboard callback, and only when that callback is a
 * member face select listener. A tracking event then carries the room's live times id and video
 * id, the face id and the member level.
 */
package com.vivo.space.live.view;

import android.content.Context;

import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.component.widget.input.face.FaceIndicatorView;
import com.vivo.space.live.controller.LiveMemberFaceSelectListener;
import com.vivo.space.live.controller.LiveRoomInfoProvider;
import com.vivo.space.live.delegate.LiveMemberFaceDelegate;
import com.vivo.space.live.entity.LiveMemberFace;
import com.vivo.space.live.utils.LiveMemberHelper;

import alias.AliasUtils;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public final class MemberFaceSelectListener2 implements LiveMemberFaceDelegate.FaceSelectListener {

    final Context context;
    final LiveMemberFaceCategoryPage layout;

    MemberFaceSelectListener2(Context context, LiveMemberFaceCategoryPage liveMemberFaceCategoryPage) {
        this.context = context;
        this.layout = liveMemberFaceCategoryPage;
    }

    @Override
    public void onFaceSelected(LiveMemberFace liveMemberFace) {
        LiveMemberHelper liveMemberHelper = LiveMemberHelper.INSTANCE;
        LiveMemberFaceCategoryPage liveMemberFaceCategoryPage = this.layout;
        FaceIndicatorView faceIndicator = LiveMemberFaceCategoryPage.getBinding(liveMemberFaceCategoryPage).indicatorView;
        int memberLevel = liveMemberFace.getMemberLevel();
        LiveRoomInfoProvider coverageView = liveMemberFaceCategoryPage.getCoverageView();
        // A false result stops here, so neither the selection nor the report happens.
        if (!LiveMemberHelper.showMemberLockTip(this.context, faceIndicator, memberLevel, true, coverageView)) {
            return;
        }
        LiveMemberFaceCategoryPage liveMemberFaceCategoryPage2 = this.layout;
        KeyBoardCallback faceListener = LiveMemberFaceCategoryPage.getFaceListener(liveMemberFaceCategoryPage2);
        LiveMemberFaceSelectListener liveMemberFaceSelectListener = null;
        // A keyboard callback of any other type is skipped, but the report below is still sent.
        if (faceListener instanceof LiveMemberFaceSelectListener) {
            liveMemberFaceSelectListener = (LiveMemberFaceSelectListener) faceListener;
        }
        if (liveMemberFaceSelectListener != null) {
            liveMemberFaceSelectListener.onMemberFaceSelected(liveMemberFace);
        }
        String videoId = ((LivePageCoverageCustomView) liveMemberFaceCategoryPage2.getCoverageView()).getRoomInfo().getVideoId();
        String times = ((LivePageCoverageCustomView) liveMemberFaceCategoryPage2.getCoverageView()).getRoomInfo().getLiveTimesId();
        String faceId = liveMemberFace.getFaceId();
        int level = liveMemberFace.getMemberLevel();
        HashMap<String, String> hashMap = new HashMap<>();
        // Null ids become empty strings. The face id is put in unchanged.
        hashMap.put("id", times == null ? "" : times);
        hashMap.put("video_id", videoId == null ? "" : videoId);
        AliasUtils.putParams(level, "benefit_type", "1", "member_level", hashMap);
        hashMap.put("statId", faceId);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|023|01|077", hashMap);
    }
}
