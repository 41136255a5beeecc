package com.vivo.space.ui;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.ui.base.AppBaseActivity;

import account2.LoginHelper;
import app.stats.VivoDataReportUtils;

import java.util.HashMap;

public class JumpAgentActivity extends AppBaseActivity {

    private String action;

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("userInfo".equals(action)
                || "productRegister".equals(action)) {
            LoginHelper.getInstance().resumePendingLogin();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
}
