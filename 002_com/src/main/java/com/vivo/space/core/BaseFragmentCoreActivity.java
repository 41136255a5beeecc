/*
 * Base activity that tracks itself in a shared activity stack, reads united-enter extras from its
 * launch intent into a helper, hands the intent to the deep-link handler, and may finish at once
 * for a VIEW launch it disallows. onExit runs once per instance, from onPause if finishing,
 * otherwise from onDestroy, with exitHandled as the guard. Back press always finishes, after first
 * calling NavigationUtils.navigate when the helper needs a return and this is the last stacked
 * activity. The loading dialog is created lazily and reused.
 */
package com.vivo.space.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import loading.LoadingDialog;
import com.vivo.space.res.listener.OnStateListener;
import app.lifecycle.ActivityStack;
import com.vivo.space.utils.AppInitializer;
import com.vivo.space.utils.DeepLinkHandler;
import com.vivo.space.utils.NavigationUtils;
import com.vivo.space.utils.SafeIntent;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;

/**
 * BaseFragmentActivity with quit hook.
 */
public class BaseFragmentCoreActivity extends FragmentActivity implements OnStateListener {

    protected boolean exitHandled = false;
    protected LoadingDialog loadingDialog;
    protected UnitedEnterHelper unitedEnterHelper;

    public BaseFragmentCoreActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before anything else so later stack-size checks count this activity; onDestroy
        // pops it.
        ActivityStack.getInstance().pushActivity(this);
        super.onCreate(savedInstanceState);
        unitedEnterHelper = new UnitedEnterHelper();

        SafeIntent sIntent = SafeIntent.wrap(getIntent());
        // Types 2 and 3 share one handler; 0 (absent) and any other value do nothing.
        int unitedEnterType = sIntent.getIntExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 0);
        switch(unitedEnterType) {
            case 1:
                unitedEnterHelper.handleEnterType1();
                break;
            case 2:
                unitedEnterHelper.handleEnterType2Or3();
                break;
            case 3:
                unitedEnterHelper.handleEnterType2Or3();
                break;
        }

        int unitedEnterDetailType = sIntent.getIntExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE_EXTRA", 0);
        if(unitedEnterDetailType == 4) {
            unitedEnterHelper.handleExtraEnterType();
        }

        DeepLinkHandler deepLinkHandler = new DeepLinkHandler();
        deepLinkHandler.handle(this, getIntent());

        /**
         *如果是通过deeplink方式打开的activity就判断是否需要直接退出
         **/
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && !allowsDeepLink() && !StatusBarUtils.isEnabled(this)) {
            // Reached for a VIEW intent when allowsDeepLink is false and StatusBarUtils.isEnabled
            // is false; a tip and navigation happen only if this is the sole activity, but it
            // finishes either way.
            if (ActivityStack.getInstance().getSize() == 1) {
                Toast.makeText(this, R.string.deeplink_skip_not_allow_tips, Toast.LENGTH_SHORT).show();
                NavigationUtils.navigate(this, 0, false);
            }
            finish();
        }

        AppInitializer.getInstance().refresh();

        String statPage = null;
        if(!TextUtils.isEmpty(statPage)) {
            SafeIntent nativeIntent = new SafeIntent(this.getIntent());
            String statSource = nativeIntent.getStringExtra("com.vivo.space.ikey.NATIVE_INTENT_SOURCE");
            String source = TextUtils.isEmpty(statSource)?"":statSource;
            StatisticsReporter.getInstance();
            StatisticsReporter.record(statPage, "statSource", source);
        }

    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().popActivity(this);
        super.onDestroy();
        // onPause may already have run onExit when the activity was finishing.
        if (!exitHandled) {
            this.onExit();
            exitHandled = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The size check is at most one because this activity is still on the stack until
        // onDestroy.
        if(unitedEnterHelper.needsReturnOnBack() && ActivityStack.getInstance().getSize() <= 1) {
            NavigationUtils.navigate(this, 4, true);
        }

        this.finish();
    }

    @Override
    public final void onUnitedStateReset() {
        unitedEnterHelper.reset();
    }

    public void onExit() {
    }

    public final void showLoadingDialog(int id) {
        // The text is set only at creation: showLoadingDialog(a) then showLoadingDialog(b) still
        // shows a's text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.init();
            loadingDialog.setLoadingText(this.getResources().getString(id));
        }
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        // Skipped once finishing has begun.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Subclasses return false to be closed when opened by a deep link.
     */
    public boolean allowsDeepLink() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs onExit early for a finishing activity so it need not wait for onDestroy.
        if (!exitHandled && isFinishing()) {
            this.onExit();
            exitHandled = true;
        }
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

}
