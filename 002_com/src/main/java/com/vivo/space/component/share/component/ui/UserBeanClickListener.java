/*
 * Handles clicks on a followed-user item or a share dialog. Index 0 closes a ShareBaseDialog.
 * Every other index reports an event for the user's openid and then opens that user's personal
 * page.
 */
package com.vivo.space.component.share.component.ui;

import android.view.View;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.utils.ForumRouterHelper;

import app.stats.VivoDataReportUtils;

/**
 * 关注用户视图的点击事件处理类
 */
public final class UserBeanClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public UserBeanClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                int i = ShareBaseDialog.DEFAULT_FLAG;
                // Same close sequence as DialogClickListener index 0.
                ShareBaseDialog dialog = (ShareBaseDialog) this.target;
                dialog.onReadyToClose();
                dialog.cancel();
                return;
            default:
                ForumFollowAndFansUserDtoBean userDtoBean = (ForumFollowAndFansUserDtoBean) target;
                // Reporting is skipped if the bean, its user or the openid is null. The same three
                // checks guard navigation below, so both steps run only when the openid is known.
                if (userDtoBean != null) {
                    ForumFollowAndFansUserDtoBean.UserBean userBean = userDtoBean.getUser();
                    if (userBean != null) {
                        String openId = userBean.getOpenId();
                        if (openId != null) {
                            VivoDataReportUtils.reportTraceImmediateEvent(1, "001|023|01|077", n3_2.a("openid", openId));
                        }
                    }
                }
                // Navigation comes after the report, so the event is sent before the personal page
                // opens.
                if (userDtoBean != null) {
                    ForumFollowAndFansUserDtoBean.UserBean userBean = userDtoBean.getUser();
                    if (userBean != null) {
                        String openId = userBean.getOpenId();
                        if (openId != null) {
                            ForumRouterHelper.openPersonalPageDefault(openId);
                        }
                    }
                }
        }
    }
}
