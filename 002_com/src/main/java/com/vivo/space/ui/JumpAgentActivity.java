package com.vivo.space.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.utils.JumpHelper;

import account2.LoginHelper;
import app.lifecycle.ActivityStack;
import app.stats.VivoDataReportUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class JumpAgentActivity extends AppBaseActivity {

    private String action;
    /** The id of the push message that opened this screen, if any. */
    public String pushMessageId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("userInfo".equals(action)
                || "productRegister".equals(action)) {
            LoginHelper.getInstance().resumePendingLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushMessageId = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
        HashMap<String, String> traceMap = new HashMap<>();
        traceMap.put("purpose", "collectActivityUsage");
        traceMap.put("activityName", "JumpAgentActivity");
        // Sent on every creation, before the action is read.
        VivoDataReportUtils.reportImmediateEvent("00010|077", traceMap);
        // Any failure is only logged, and the activity stays open.
        try {
            action = getIntent().getStringExtra("com.vivo.space.ikey.PUSH_ACTION");
            if ("userInfo".equals(action)) {
                // The login helper calls goToActivity by name once login completes, so renaming
                // that method breaks both actions.
                LoginHelper.getInstance().runWithoutTag(this, this, "goToActivity");
            } else if ("productRegister".equals(action)) {
                LoginHelper.getInstance().runWithoutTag(this, this, "goToActivity");
            }
        } catch (Exception e) {
            LogUtils.e("JumpAgentActivity", "JumpAgentActivity onCreate", e);
        }
    }

    // Invoked by name through reflection once login completes
    @ReflectionMethod
    private void goToActivity() {
        // Forwards the pushed action as an implicit intent, then finishes so this activity leaves
        // the back stack.
        Intent intent = new Intent();
        intent.setAction(action);
        startActivity(intent);
        finish();
    }

    /**
     * A screen that needs more work once it is shown (it came from a push, or content was shared
     * into it) runs methodName, one of its own methods, after its creation has finished.
     */
    protected final void initAfterCreate(boolean async, final String methodName) {
        if (!async || TextUtils.isEmpty(methodName)) {
            return;
        }
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                try {
                    Method method = findMethod(getClass(), methodName);
                    method.setAccessible(true);
                    method.invoke(JumpAgentActivity.this);
                } catch (Exception e) {
                    LogUtils.e("JumpAgentActivity", "initAfterCreate " + methodName, e);
                }
            }
        });
    }

    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Asks whether to keep what was typed as a draft; either answer closes the screen. */
    protected final void showSaveDraftDialog() {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips);
        builder.setMessage(com.vivo.space.lib.R.string.space_lib_is_save_content);
        builder.setPositiveButton(com.vivo.space.lib.R.string.space_lib_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveDraftAndFinish();
            }
        });
        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_unsave, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discardDraftAndFinish();
            }
        });
        builder.create().show();
    }

    /**
     * Asks to confirm dropping the changes: title, message and the two buttons' texts (0 keeps the
     * default cancel text). Confirming drops them and closes the screen.
     */
    protected final void showConfirmDialog(int titleRes, int messageRes, int negativeRes, int positiveRes) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(this, -1);
        builder.setTitle(titleRes);
        builder.setMessage(messageRes);
        builder.setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discardDraftAndFinish();
            }
        });
        builder.setNegativeButton(negativeRes != 0 ? negativeRes : com.vivo.space.lib.R.string.space_lib_cancel, null);
        builder.create().show();
    }

    /**
     * A screen opened from a push as the only one of the app goes back to the main page instead of
     * leaving the app; true when that was done.
     */
    protected final boolean handleBackJump() {
        if (!TextUtils.isEmpty(pushMessageId) && ActivityStack.getInstance().getSize() <= 1) {
            JumpHelper.startMainPage(this);
            finish();
            return true;
        }
        return false;
    }

    /** Keeps what was typed for next time and closes the screen. */
    public void saveDraftAndFinish() {
        finish();
    }

    /** Drops what was typed and closes the screen. */
    public void discardDraftAndFinish() {
        finish();
    }

    /** The publish started from this screen has ended with result. */
    public void onPublishResult(Object result) {
        LogUtils.d("JumpAgentActivity", "onPublishResult " + result);
    }
}
