/*
 * Reconciles recently received push notifications with the local message store.
 * handleFakeNotifications checks the stored privacy-agreement flag and then asks the push client
 * for its recent messages. Its callback converts each message and drops three kinds: those that
 * fail conversion, those older than one minute on the user's first fetch, and those matching a
 * keyword rule from the cached delete list. The rest are inserted into the database. Each dropped
 * message is passed to reportFakeNotification with reason code "0", "1" or "2".
 */
package com.vivo.space.message;

import androidx.fragment.app.x_2;

import com.google.gson.Gson;
import com.vivo.push.PushManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.db.OfficialMessage;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import logging.LogHelper;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class FakeNotificationHelper {
    /**
     * The id is the push id of the one message to be stored as already read; an id matching no
     * message marks nothing.
     */
    public static void handleFakeNotifications(final long id) {
        boolean isAgree = false;
        // Without the stored privacy agreement, no query is made and nothing is stored or
        // reported.
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)) {
            isAgree = true;
        }
        x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
        if (isAgree) {
            // The query is asynchronous, so this method returns before any message is processed;
            // the callbacks run later.
            PushManager.getInstance(BaseApplication.getInstance()).queryRecentMsg(new IPushRequestCallback() {
                @Override
                public final void onError(int i) {
                    // Errors are only logged and the first-fetch flag is left as it was, so the
                    // next successful query still applies the one-minute age check.
                    LogHelper.logWithPrefix(i, "onError \uff1a ", "FakeNotificationHandler");
                }

                @Override
                public final void onSuccess(Object obj) {
                    List list2 = (List) obj;
                    // An empty or null result also skips the first-fetch flag update at the end.
                    if (ArouterLogger.isListEmpty(list2)) {
                        LogUtils.error("FakeNotificationHandler", "-----------result is empty");
                    } else if (list2 != null) {
                        int size = list2.size();
                        // This loop only logs each message's id and text; filtering and storing
                        // happen in the second loop.
                        for (int i2 = 0; i2 < size; i2++) {
                            UPSNotificationMessage uPSNotificationMessage = (UPSNotificationMessage) list2.get(i2);
                            Long valueOf = uPSNotificationMessage != null ? Long.valueOf(uPSNotificationMessage.getMsgId()) : null;
                            UPSNotificationMessage uPSNotificationMessage2 = (UPSNotificationMessage) list2.get(i2);
                            LogUtils.error("FakeNotificationHandler", "------ " + valueOf + "      " + (uPSNotificationMessage2 != null ? uPSNotificationMessage2.toString() : null));
                        }
                        // Defaults to true and stays true until the end of the first successful
                        // non-empty query, which clears it.
                        boolean isFirstGet = CachePreferences.getInstance().getBoolean("is_user_first_get_message", true);
                        boolean filterByKeyWords = false;
                        DeleteMsgByKeyWordsBean deleteMsgBean = null;
                        // Keyword filtering needs both the switch and a non-empty cached JSON rule
                        // set. A parse failure leaves the bean null, which turns filtering off
                        // instead of failing the whole query.
                        if (CachePreferences.getInstance().getBoolean("deletePushByKeyWordsSwitch", false)) {
                            String string = CachePreferences.getInstance().getString("com.vivo.space.spkey.DELETE_MESSAGE_BY_KEY_WORDS", "");
                            if (string != null && string.length() != 0) {
                                try {
                                    deleteMsgBean = new Gson().fromJson(string, DeleteMsgByKeyWordsBean.class);
                                } catch (Exception unused) {
                                }
                                filterByKeyWords = deleteMsgBean != null && !deleteMsgBean.getKeyWordsBeanList().isEmpty();
                            }
                        }
                        // The label lets a keyword match inside the inner loop jump straight to
                        // the next message.
                        outer:
                        for (Object item : list2) {
                            UPSNotificationMessage uPSNotificationMessage3 = (UPSNotificationMessage) item;
                            OfficialMessage officialMessage = OfficialMessageConverter.toOfficialMessage(uPSNotificationMessage3, false);
                            // Messages the converter cannot map are reported with code "0" and
                            // never stored.
                            if (officialMessage == null) {
                                LogUtils.error("FakeNotificationHandler", " -error one---  message " + uPSNotificationMessage3);
                                FakeNotificationHelper.reportFakeNotification(uPSNotificationMessage3, "0");
                                continue;
                            }
                            long pushId = officialMessage.getPushId();
                            long j = id;
                            LogUtils.error("FakeNotificationHandler", "-----------id  = " + j + " ----  message " + pushId);
                            // On the first fetch, a message received more than 60000 ms before now
                            // is treated as stale. With a receive time of 1000 and a current time
                            // of 62000, 61000 < 62000, so the message is reported with code "1"
                            // and not stored.
                            if (isFirstGet && officialMessage.getMsgReceiveTime() + 60000 < System.currentTimeMillis()) {
                                FakeNotificationHelper.reportFakeNotification(uPSNotificationMessage3, "1");
                                LogUtils.error("FakeNotificationHandler", "---error two------ ----  System.currentTimeMillis() " + System.currentTimeMillis() + " officialMessage.msgReceiveTime " + officialMessage.getMsgReceiveTime());
                            } else {
                                if (filterByKeyWords && deleteMsgBean != null) {
                                    for (KeyWordsBean keyWordsBean : deleteMsgBean.getKeyWordsBeanList()) {
                                        // A rule matches when the description contains the rule's
                                        // content text or the title contains its title text,
                                        // case-sensitively, and the receive time lies strictly
                                        // inside the rule's start and end, both parsed as longs.
                                        // For a window of 100 to 200, a time of 200 does not
                                        // match.
                                        if ((StringsKt.contains(officialMessage.getMsgDescription(), keyWordsBean.getPushContent(), false) || StringsKt.contains(officialMessage.getMsgTitle(), keyWordsBean.getPushTitle(), false)) && officialMessage.getMsgReceiveTime() > Long.parseLong(keyWordsBean.getMsgReceiverTimeStart()) && officialMessage.getMsgReceiveTime() < Long.parseLong(keyWordsBean.getMsgReceiverTimeEnd())) {
                                            LogUtils.error("FakeNotificationHandler", "--error three---------officialMessage  = " + officialMessage + " ----  keyWordsBeanList =  " + deleteMsgBean.getKeyWordsBeanList());
                                            // A match is reported with code "2" and skipped, and
                                            // the remaining rules are not checked for it.
                                            FakeNotificationHelper.reportFakeNotification(uPSNotificationMessage3, "2");
                                            continue outer;
                                        }
                                    }
                                }
                                // Only the message whose push id equals the argument is stored as
                                // read; all others keep their default read state.
                                if (officialMessage.getPushId() == j) {
                                    officialMessage.setMsgRead(1);
                                }
                                MessageSessionListHelper.insertOfficialPushMessageToDB2(officialMessage, true, true);
                            }
                        }
                        // Cleared even when every message was dropped, so the age check applies to
                        // only one successful non-empty query.
                        CachePreferences.getInstance().putBoolean("is_user_first_get_message", false);
                    }
                }
            });
        }
    }

    /**
     * Reports one dropped message. The map gets the message's skip content and text when they are
     * present, plus the reason code, and is sent at once under a fixed event id. A null message
     * still yields a report carrying the code.
     */
    public static void reportFakeNotification(UPSNotificationMessage uPSNotificationMessage, String str) {
        HashMap map = androidx.concurrent.futures.a_2.d("pageName", "FakeNotification");
        String skipContent = uPSNotificationMessage != null ? uPSNotificationMessage.getSkipContent() : null;
        if (skipContent != null) {
            map.put("exceptionCode", skipContent);
        }
        String content = uPSNotificationMessage != null ? uPSNotificationMessage.getContent() : null;
        if (content != null) {
            map.put("exceptionMsg", content);
        }
        map.put("exceptionMsgTwo", str);
        VivoDataReportUtils.reportImmediateEvent("00014|077", map);
    }
}
