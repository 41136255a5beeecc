/*
 * Key-value store for the live page on top of BaseMmkv, opened under one named store and shared as
 * a single lazily created instance through LiveSpHolder. It holds two lottery participation states
 * as JSON strings decoded with Gson, each replaced by an empty status when decoding throws. It
 * also keeps a timestamp for each open id that limits the notify dialog to one showing per thirty
 * days.
 */
package com.vivo.space.live.utils;

import com.google.gson.Gson;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import account2.UserInfoManager;
import app.util.AppUtils;
import live.dto.LotteryParticipationStatus;
import util.AliasUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LiveSp extends BaseMmkv {

    private static String notifyDialogKey;
    public static final int defaultValue;
    private final static Lazy<LiveSp> instanceLazy;

    static {
        defaultValue = 0;
        // The open id is read at class load for this initial key; the notify methods build the key
        // from the current open id on each call.
        notifyDialogKey = AliasUtils.concat("live_notify_dialog_", UserInfoManager.getInstance().getOpenId());
        UserInfoManager.getInstance().getOpenId();
        UserInfoManager.getInstance().getOpenId();
        // SYNCHRONIZED mode means concurrent first calls to LiveSpHolder.getInstance still build
        // only one LiveSp, through LiveSpFactory.
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LiveSpFactory());
    }

    private LiveSp() {
        AppUtils.getInstance();
        init(BaseApplication.getInstance(), "com.vivo.space_live_page");
    }

    /**
     * Each call opens a separate instance; LiveSpHolder.getInstance is the shared path.
     */
    public static LiveSp newInstance() {
        return new LiveSp();
    }

    public static final Lazy getLazyInstance() {
        return instanceLazy;
    }

    /**
     * A missing key is read as an empty string. Only an exception during decoding produces the
     * empty LotteryParticipationStatus, and the error message is logged.
     */
    public final LotteryParticipationStatus getLotteryCommentStatus() {
        LotteryParticipationStatus lotteryParticipationStatus;
        try {
            String string = getString("live_lottery_comment_participation_status", "");
            lotteryParticipationStatus = new Gson().fromJson(string, LotteryParticipationStatus.class);
            ForumExtend.handleVideoRoute("live lottery comment participation status gson success：" + lotteryParticipationStatus, "LiveSp");
        } catch (Exception e) {
            String message = e.getMessage();
            ForumExtend.handleVideoRoute("live lottery comment participation status gson err：" + message, "LiveSp");
            lotteryParticipationStatus = new LotteryParticipationStatus("", "");
        }
        return lotteryParticipationStatus;
    }

    /**
     * Same decoding and fallback as getLotteryCommentStatus, for the non-comment participation
     * key.
     */
    public final LotteryParticipationStatus getLotteryStatus() {
        LotteryParticipationStatus lotteryParticipationStatus;
        try {
            String string = getString("live_lottery_participation_status", "");
            lotteryParticipationStatus = new Gson().fromJson(string, LotteryParticipationStatus.class);
            ForumExtend.handleVideoRoute("live lottery participation status gson success：" + lotteryParticipationStatus, "LiveSp");
        } catch (Exception e) {
            String message = e.getMessage();
            ForumExtend.handleVideoRoute("live lottery participation status gson err：" + message, "LiveSp");
            lotteryParticipationStatus = new LotteryParticipationStatus("", "");
        }
        return lotteryParticipationStatus;
    }

    /**
     * Returns false without an open id. The last-shown time is stored under a key for each open id
     * and defaults to 0, so a user's first check is due. The gap must strictly exceed
     * 2,592,000,000 ms, which is thirty days: shown 29 days ago gives false, and 31 days ago gives
     * true.
     */
    public final boolean isNotifyDialogDue() {
        String openId = UserInfoManager.getInstance().getOpenId();
        if (openId != null && openId.length() != 0) {
            return System.currentTimeMillis() - getLong(AliasUtils.concat("live_notify_dialog_", openId), 0L) > 1000L * 60 * 60 * 24 * 30;
        } else {
            return false;
        }
    }

    /**
     * Without an open id nothing is written, matching isNotifyDialogDue, so a logged-out user
     * neither shows the dialog nor records it.
     */
    public final void recordNotifyDialogShown() {
        String openId = UserInfoManager.getInstance().getOpenId();
        if ((openId == null || openId.length() == 0)) {
            return;
        }
        putLong(AliasUtils.concat("live_notify_dialog_", openId), System.currentTimeMillis());
    }

    public static final class LiveSpHolder {

        /**
         * Forces the lazy value, so the first call opens the store.
         */
        public static LiveSp getInstance() {
            return (LiveSp) getLazyInstance().getValue();
        }

    }
}
