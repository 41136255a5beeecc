/*
 * Base activity that inflates the subclass layout from getLayoutId, sets it as the content view
 * and applies the status-bar style. It then calls the hooks readIntentData, initHeaderView and
 * initData in that order. A back press is first offered to visible BaseFragment children and falls
 * through to the default handling only when none of them consumes it. The back-stack and memory
 * callbacks are final, so subclasses cannot replace their logging.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vivo.live.baselibrary.R;
import com.vivo.live.baselibrary.livebase.utils.StatusBarUtils;

import java.util.List;

import app.util6.LiveSdkLog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Root view inflated in onCreate from getLayoutId; it is null until onCreate has run.
     */
    protected View contentView;

    /**
     * 初始化Activity需要的参数数据/或者缓存数据
     */
    protected void readIntentData() {
        // onCreate calls this after the layout is set and the status-bar style applied, and before
        // initHeaderView and initData.
        LiveSdkLog.logAnr(this + " ,getIntentData  begin");
    }

    /**
     * 初始化容器 布局完成
     */
    @CallSuper
    protected void initHeaderView() {
        // CallSuper requires overrides to call this; onCreate runs it after readIntentData and
        // before initData.
        LiveSdkLog.logAnr(this + " ,initContentView  begin");
        LiveSdkLog.logAnr(this + " ,inflateContainer  begin");
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Last hook of onCreate, so the layout and header views already exist when it runs.
        LiveSdkLog.logAnr(this + " ,initData  begin");
    }

    @Override
    public void onClick(View v) {}

    /**
     * 控制fragment返回
     */

    @Override
    public void onBackPressed() {
        LiveSdkLog.logAnr(this + " ,onBackPressed begin");
        LiveSdkLog.logAnr(this + " ,handleBackByFragment  begin");
        // Fragments are checked in manager order. Only a BaseFragment that is visible and still
        // holds its user-visible hint gets the press, so hidden pages and pager pages whose hint
        // is off are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                // The first fragment that returns true consumes the press and ends both the loop
                // and the default handling; BaseFragment.handleBackPressed returns false unless a
                // subclass overrides it.
                if (((BaseFragment) fragment).handleBackPressed()) {
                    return;
                }
            }
        }
        // Reached only when no fragment consumed the press, so the platform default back handling
        // runs.
        super.onBackPressed();
    }

    @Override
    public final void onBackStackChanged() {
        LiveSdkLog.logAnr(this + " ,  onBackStackChanged  begin");
        // Final, so subclasses cannot react to back-stack changes here; a call is only logged as
        // an error.
        LiveSdkLog.error("BaseActivity", "not allow to custom onBackStackChanged()." + this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LiveSdkLog.logAnr(this + " ,onCreate begin");
        super.onCreate(savedInstanceState);
        //加载UI
        LiveSdkLog.logAnr(this + " ,inflateView  begin");
        int resId = getLayoutId();
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied; setContentView then attaches the view to the window.
        View contentView = LayoutInflater.from(this).inflate(resId, null);
        this.contentView = contentView;
        setContentView(this.contentView);
        LiveSdkLog.logAnr(this + " ,initStatusBar  begin");
        StatusBarView statusbar = findViewById(R.id.lib_status_bar);
        LiveSdkLog.logAnr(this + " ,setStatusBar  begin");
        StatusBarUtils.applyStatusBarStyle(this);
        //读取intent数据
        readIntentData();
        //初始化内容
        LiveSdkLog.logAnr(this + " ,initHeaderView  begin");
        initHeaderView();
        //填充真实的数据
        initData();
    }

    /**
     * Called in onCreate before any subclass hook, so the result must not depend on state that
     * readIntentData sets.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Final, so subclasses cannot add handling; the runtime class name in the log shows which
        // screen got the callback.
        LiveSdkLog.info("BaseActivity", getClass().getSimpleName() + ": onLowMemory");
    }

    @Override
    @CallSuper
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LiveSdkLog.logAnr(this + " ,onRequestPermissionsResult  begin");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @param level 级别
     */
    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The platform trim level is passed to super unchanged and is only logged here, next to
        // the subclass name.
        LiveSdkLog.info("BaseActivity", getClass().getSimpleName() + ": onTrimMemory - " + level);
    }
}
