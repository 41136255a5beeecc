/*
 * Reads push and notice extras from the launch intent, starts background tasks that parse or
 * mark-read the linked message, and reports push statistics, all in onCreate. The values kept in
 * fields (pushMessageId, skipType, isFromNotice, isFromLogo) are read again by onBackPressed. When
 * the screen is the only one on the activity stack, or was opened from the logo, back routes to
 * the main page, the message list or the skip-type target instead of just closing. recordStartTime
 * and reportPageStay pair up to report time spent on the page.
 */
package com.vivo.space.ui.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.space.func.share.ShareBaseFragmentActivity;
import com.evmerel.account.base.passport.activity.LoginActivity;
import com.vivo.space.ui.VivoSpaceTabActivity;
import app.lifecycle.ActivityStack;
import app.ui.FastClickUtils;
import com.vivo.space.component.MarkMessageReadTask;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PageStatUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.statistics.StatisticsEvent;

/**
 * 基类
 */
public class BaseFragmentActivity extends ShareBaseFragmentActivity {
    /**
     * Push message id from the launch intent; a non-empty value marks a launch from a push and
     * stops back routing to the message list.
     */
    public String pushMessageId;
    private long pageStartTime;
    /**
     * Push skip type from the intent, 0 when absent; a negative value turns off the custom back
     * routing, and 100 sends back to the main page.
     */
    private int skipType;
    public boolean isFromNotice = false;
    public boolean isFromLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionDispatcher.getInstance().dispatch();
        pushMessageId = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
        skipType = getIntent().getIntExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", 0);
        isFromNotice = getIntent().getBooleanExtra("com.vivo.space.ikey.FROM_NOTICE", false);
        // An id that does not parse (for example "abc") stays 0, so no ParseMessageTask is
        // started; an already-read flag also skips it.
        if (!TextUtils.isEmpty(pushMessageId)) {
            long id = 0;
            try {
                id = Long.parseLong(pushMessageId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            boolean isRead = getIntent().getBooleanExtra("com.vivo.space.ikey.PUSH_MESSAGE_IS_READ", false);
            if (id != 0 && !isRead) {
                TaskRunner.execute(new ParseMessageTask(this, id));
            }
        }
        if (isFromNotice) {
            PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            long msgId = getIntent().getLongExtra("com.vivo.space.ikey.MESSAGE_ID", 0);
            int msgClsType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 0);
            int msgSkipType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", 0);
            // Class type 5 messages are never marked read here but are still reported below with
            // event 1044.
            if (msgId != 0 && msgClsType != 5) {
                TaskRunner.execute(new MarkMessageReadTask(msgId));
            }
            // Types 1, 2, 4, 5 and 6 map to an event id; any other type (for example 0 or 3)
            // leaves it empty, so only the FROM_LBS report can run.
            String statEventId = "";
            if (msgClsType == 1) {
                statEventId = "1036";
            } else if (msgClsType == 2) {
                statEventId = "1038";
            } else if (msgClsType == 4) {
                statEventId = "1042";
            } else if (msgClsType == 5) {
                statEventId = "1044";
            } else if (msgClsType == 6) {
                statEventId = "1057";
            }

            String title = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT");
            String shopId = null;
            // A shop id is sent only for class types 1 and 2; the flag passed next is true only
            // for type 2.
            if (msgClsType == 2 || msgClsType == 1) {
                shopId = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_SHOP_ID");
            }
            if (!TextUtils.isEmpty(statEventId)) {
                StatisticsReporter.getInstance().reportPushMessage(statEventId, msgClsType,
                        msgSkipType, shopId, msgClsType == 2, true, title);
                StatisticsReporter.getInstance();
                StatisticsReporter.report(
                        new StatisticsEvent("10", String.valueOf(msgClsType), "com.vivo.space"));
            } else if (getIntent().getBooleanExtra("com.vivo.space.ikey.FROM_LBS", false)) {
                StatisticsReporter.getInstance().reportEventWithParam("1130", "statTitle", title);
            }
        }

        // Read after the notice block and used only by onBackPressed.
        isFromLogo = getIntent().getBooleanExtra("com.vivo.space.ikey.IS_FROM_LOGO", false);
        if (isFromNotice) {
            String msgId = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
            // A LoginActivity opened from a notice does not report a push open.
            if (!(((Object) this) instanceof LoginActivity)) {
                if (!TextUtils.isEmpty(msgId)) {
                    StatisticsReporter.getInstance().reportPushOpen(msgId);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The tab activity always uses the default back handling and skips push routing. It is
        // built on AppBaseActivity, so the check goes through Object.
        if (((Object) this) instanceof VivoSpaceTabActivity) {
            super.onBackPressed();
        } else {
            // A rapid repeated press or a negative skipType skips the routing and uses the default
            // back behaviour.
            if (!FastClickUtils.isFastClick() && skipType >= 0) {
                int stackQuan = ActivityStack.getInstance().getSize();
                // Example: stack size 1, skipType 0, isFromNotice true and no pushMessageId leads
                // to startMessageList; with a pushMessageId it leads to startBySkipType(0).
                if (stackQuan <= 1 || isFromLogo) {
                    if (skipType == 100) {
                        JumpHelper.startMainPage(this);
                    } else {
                        if (isFromNotice && TextUtils.isEmpty(pushMessageId)) {
                            JumpHelper.startMessageList(this);
                        } else {
                            JumpHelper.startBySkipType(this, skipType, false);
                        }
                    }
                    // Finishing and returning keeps super.onBackPressed from also running after
                    // the jump.
                    finish();
                    return;
                }
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatUtils.getInstance().onPagePause();
    }

    public final void recordStartTime() {
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * Uses the time of the last recordStartTime call, or 0 if it was never called.
     */
    public final void reportPageStay(String statEventId) {
        StatisticsReporter.getInstance().reportStayTime(statEventId, pageStartTime);
    }
}
