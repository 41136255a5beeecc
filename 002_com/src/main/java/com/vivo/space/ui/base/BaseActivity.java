package com.vivo.space.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.func.share.ShareBaseActivity;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.statistics.StatisticsEvent;
import com.vivo.space.ui.StartPageActivity;
import com.vivo.space.ui.manage.customservice.CustomServiceActivity;
import app.lifecycle.ActivityStack;
import app.ui.FastClickUtils;
import network.NetworkUtils;
import com.vivo.space.component.MarkMessageReadTask;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PageStatUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.widget.web.WebDataCallback;

/**
 * 基类
 */
public class BaseActivity extends ShareBaseActivity implements DialogInterface.OnDismissListener {
    /**
     * Set only by recordStartTime(); if reportPageStay() runs first, 0 is sent as the start time.
     */
    private long pageStartTime;
    public String pushMessageId;
    private int skipType;
    private boolean isFromLogo = false;
    public boolean isFromNotice = false;
    /**
     * What the confirm dialog asks about (a blog, a comment, or null for typed input to drop):
     * handed to the screen's {@link WebDataCallback#onDataResult} when the user confirms.
     */
    public Object targetObject;
    private boolean confirmPending;
    /** The dialog a back press closes first (the confirm or draft dialog on show). */
    private AlertDialog backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionDispatcher.getInstance().dispatch();
        pushMessageId = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
        skipType = getIntent().getIntExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", 0);
        isFromNotice = getIntent().getBooleanExtra("com.vivo.space.ikey.FROM_NOTICE", false);
        if (!TextUtils.isEmpty(pushMessageId)) {
            // A push id that is not a number leaves id at 0, so no parse task is started and the
            // exception is only printed.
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
        if (this.isFromNotice) {
            PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            long msgId = getIntent().getLongExtra("com.vivo.space.ikey.MESSAGE_ID", 0);
            int msgClsType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 0);
            int msgSkipType = getIntent().getIntExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", 0);
            // Class type 5 never gets a read task, though it still reports "1044" below.
            if (msgId != 0 && msgClsType != 5) {
                TaskRunner.execute(new MarkMessageReadTask(msgId));
            }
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
                // Type 6 opened inside CustomServiceActivity leaves the event id empty, so only
                // the FROM_LBS branch can report.
                if (!(this instanceof CustomServiceActivity)) {
                    statEventId = "1057";
                }
            }

            String title = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT");
            String shopId = null;
            if (msgClsType == 2 || msgClsType == 1) {
                shopId = getIntent().getStringExtra("com.vivo.space.ikey.MESSAGE_SHOP_ID");
            }
            // Types outside 1, 2, 4, 5 and 6, including the default 0, leave statEventId empty and
            // report only when FROM_LBS is set.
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

        isFromLogo = getIntent().getBooleanExtra("com.vivo.space.ikey.IS_FROM_LOGO", false);
        if (isFromNotice) {
            String msgId = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
            // Same extra as pushMessageId; StartPageActivity never reports the push open here.
            if (!(this instanceof StartPageActivity)) {
                if (!TextUtils.isEmpty(msgId)) {
                    StatisticsReporter.getInstance().reportPushOpen(msgId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fast double click or a negative skip type falls through to the default back handling.
        if (!FastClickUtils.isFastClick() && skipType >= 0) {
            int stackQuan = ActivityStack.getInstance().getSize();
            // Custom routing applies only to the last activity on the stack or a page opened from
            // the logo. 100 opens the main page. A notice without a push id opens the message
            // list. Any other value goes to its skip-type target.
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
                // Return so super.onBackPressed() does not also run.
                finish();
                return;
            }
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageStatUtils.getInstance().onPagePause();
    }

    /**
     * Pair with reportPageStay(), which sends this timestamp as the start.
     */
    public final void recordStartTime() {
        pageStartTime = System.currentTimeMillis();
    }

    public final void reportPageStay(String statEventId) {
        StatisticsReporter.getInstance().reportStayTime(statEventId, pageStartTime);
    }

    /** The next {@link #showMessageDialog} asks to confirm: its OK button hands targetObject on. */
    public final void initDialog() {
        confirmPending = true;
    }

    public final void showMessageDialog(int messageRes) {
        showMessageDialog(messageRes, android.R.string.ok);
    }

    /**
     * Shows messageRes with positiveRes on its OK button. After {@link #initDialog} the dialog
     * also has a cancel button, and OK hands targetObject to the screen; otherwise it only informs.
     */
    public final void showMessageDialog(int messageRes, int positiveRes) {
        if (isFinishing()) {
            return;
        }
        final boolean confirm = confirmPending;
        confirmPending = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(messageRes);
        if (confirm) {
            builder.setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (BaseActivity.this instanceof WebDataCallback) {
                        ((WebDataCallback) BaseActivity.this).onDataResult(targetObject);
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(positiveRes, null);
        }
        backDialog = builder.show();
    }

    /**
     * Asks what becomes of the typed text on leaving: saved as a draft ({@link #onCacheSave}) or
     * dropped ({@link #onCacheDiscard}).
     */
    public final void showDiscardDialog() {
        if (isFinishing()) {
            return;
        }
        backDialog = new AlertDialog.Builder(this).setMessage(R.string.edit_cancel_confirm)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCacheSave();
                    }
                })
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCacheDiscard();
                    }
                })
                .show();
    }

    /** The draft dialog's save: the screen keeps its text and closes. */
    public void onCacheSave() {
        finish();
    }

    /** The draft dialog's drop: the screen closes without its text. */
    public void onCacheDiscard() {
        finish();
    }

    public final void showToast(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** True with a network; without one the user is told so. */
    public final boolean checkNetwork() {
        if (NetworkUtils.checkNetwork(this)) {
            return true;
        }
        showToast(R.string.space_lib_msg_network_error);
        return false;
    }

    /** A back press closes an open dialog of this screen first: true when it did. */
    public final boolean handleBackDialog() {
        if (backDialog != null && backDialog.isShowing()) {
            backDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * A screen opened from a push as the only one of the app goes back to the main page instead of
     * leaving the app; true when that was done.
     */
    protected final boolean handleBackPressed() {
        if (!TextUtils.isEmpty(pushMessageId) && ActivityStack.getInstance().getSize() <= 1) {
            JumpHelper.startMainPage(this);
            finish();
            return true;
        }
        return false;
    }

    /** Asks whether to keep what was typed as a draft; either answer closes the screen. */
    protected final void showSaveDraftDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips);
        builder.setMessage(com.vivo.space.lib.R.string.space_lib_is_save_content);
        builder.setPositiveButton(com.vivo.space.lib.R.string.space_lib_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveDraft();
            }
        });
        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_unsave, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discardDraft();
            }
        });
        builder.create().show();
    }

    /** Keeps what was typed for next time and closes the screen. */
    public void saveDraft() {
        finish();
    }

    /** Drops what was typed and closes the screen. */
    public void discardDraft() {
        finish();
    }
}
