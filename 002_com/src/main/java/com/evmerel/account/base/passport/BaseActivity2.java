package com.evmerel.account.base.passport;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evmerel.account.base.passport.activity.QuestionForLoginActivity;

/**
 * The passport screens' base: the login extras, loading dialog and toasts of BaseDialogActivity,
 * with the screen's own set-up in onActivityCreate.
 */
public abstract class BaseActivity2 extends BaseDialogActivity {

    /** The answer to a confirmation; implementers take it under either name. */
    public interface ConfirmCallback {
        default void onResult(boolean confirmed) {
            onConfirm(confirmed);
        }

        default void onConfirm(boolean confirmed) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onActivityCreate(savedInstanceState);
        applyTitle();
    }

    /** Sets the screen up; runs once, right after the login extras are read. */
    public abstract void onActivityCreate(Bundle savedInstanceState);

    /**
     * Titles the screen once it is set up. A screen that doesn't override it keeps the title its
     * manifest entry gives.
     */
    public void applyTitle() {
    }

    /** Looks the screen's views up and wires them; a screen calls it from onActivityCreate. */
    public void initViews() {
    }

    /** Opens the help page for users who can't log in; a screen that offers no such help overrides it. */
    public void openQuestionLogin() {
        startActivity(new Intent(this, QuestionForLoginActivity.class));
    }

    public final void setTitleText(String title) {
        setTitle(title);
    }

    public final void setTitleRes(int resId) {
        setTitle(resId);
    }

    public final void setHeaderTitle(int resId) {
        setTitle(resId);
    }

    public final void setHeaderTitleColor(int color) {
        setTitleColor(color);
    }

    /** Whether the network is up; if not, the network-error dialog shows. */
    public final boolean ensureNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        showNetworkErrorDialog();
        return false;
    }
}
