/*
 * Clickable link text inside a system-notification row. A click either opens the system
 * notification settings, when notifications are off, or shows a toast and stores the forum-notify
 * setting as true, when they are on. Both branches post a StatusInfo with the key "FORUM_MESSAGE"
 * on the default EventBus, carrying false or true to match the branch. The click is then reported
 * with the current push status. The span draws itself underlined and fake-bold, in one of two
 * colours chosen by night mode.
 */
package com.vivo.space.forum.session.viewholder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.push.PushRecallDialogUtils;
import app.push.StatusInfo;
import app.push.SystemNotifyUtils;

import org.greenrobot.eventbus.EventBus;

import app.dimen.ResourceUtils;

import app.startsource.PushReport;

public final class NotifyClickableSpan extends ClickableSpan {
    /**
     * Read only for its context, which decides between the night and day link colour.
     */
    final SystemNotifyViewHolder viewHolder;

    NotifyClickableSpan(SystemNotifyViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View widget) {
        ForumExtend.handleVideoRoute("generatePreWaitingStr  onClick", "SystemNotifyViewHolder");
        if (!SystemNotifyUtils.areSystemNotificationsEnabled()) {
            SystemNotifyUtils.openNotifySettings(BaseApplication.getInstance());
            EventBus.getDefault().post(new StatusInfo("FORUM_MESSAGE", false));
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_push_recall_toast));
            EventBus.getDefault().post(new StatusInfo("FORUM_MESSAGE", true));
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_FORUM_NOTIFY", true);
        }
        // The instance returned here is dropped; the status below is read through a static call.
        PushRecallDialogUtils.Companion.getInstance();
        PushReport.reportNotifyTextClick("2", PushRecallDialogUtils.getSystemPushStatus());
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The night check uses the holder's context, so the colour follows that context's mode
        // rather than a global flag.
        if (LibExtendHelper.isContextNightMode(this.viewHolder.getContext())) {
            ds.setColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_546fff));
        } else {
            ds.setColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_415fff));
        }
        ds.setUnderlineText(true);
        ds.setFakeBoldText(true);
    }
}
