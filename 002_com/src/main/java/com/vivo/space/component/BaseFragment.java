/*
 * Base Fragment that gives subclasses no-op hooks to override (key handling, state restore, title
 * changes, data init, lazy loading) plus a default WebView factory. A FloatBackListener can be
 * injected through setCallback and is kept in a protected field for subclasses. On Android 15 and
 * above, when the fragment is a FollowFragment, onViewCreated registers a system-bars listener
 * through a lazily created SystemBarsChangeManager. Configuration changes on foldable devices also
 * query the fold and main-screen state.
 */
package com.vivo.space.component;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.forum.activity.fragment.FollowFragment;
import com.vivo.space.lib.utils.SystemBarsChangeManager;

import app.device.SystemInfoUtils;

import ui.FloatBackListener;

/**
 * All fragments should derived from this class.
 */
public abstract class  BaseFragment extends Fragment {
    /**
     * Created at most once per fragment instance, on the first qualifying onViewCreated, and
     * reused when the view is recreated.
     */
    private SystemBarsChangeManager edgeToEdgeHelper;
    /**
     * Fragment创建后的回调，默认不做处理
     */
    public void onFragmentCreated(Bundle savedInstanceState) {}

    /**
     * 用于处理按键事件
     * @param event  按键事件
     * @return   true 表示已经处理，不需要继续向上传递，false表示没有处理，继续向上传递
     */
    public boolean onKeyEventHandled(KeyEvent event) {
        return false;
    }

    /**
     * 用于恢复关键数据，默认不做处理
     * @param savedInstanceState 恢复使用的数据bundle
     */
    public void onRestoreState(Bundle savedInstanceState) {}

    /**
     * 如果使用CommonWebView作为内容载体，请在该回调中按需创建
     * @return CommonWebView实例
     */
    public CommonWebView createWebView() {
        // getActivity() returns null when the fragment is not attached, so call this only while
        // attached.
        CommonWebView webView = new CommonWebView(getActivity(), null);
        return webView;
    }

    /**
     * 可重载用于自定义View的创建
     * @return 通常为非WebView类型的自定义View
     */
    public View createCustomView() {
        // Null by default, meaning the subclass supplies no custom view.
        return null;
    }

    /**
     * final so subclasses cannot override how the listener is stored; they read it through the
     * protected field.
     */
    public final void setCallback(FloatBackListener callback) {
        this.callback = callback;
    }

    protected FloatBackListener callback;
    protected boolean isFollowFragment(){
        // instanceof also matches subclasses of FollowFragment.
        return  this instanceof FollowFragment;
    }

    /**
     * 重载该回调以响应标题改变
     * @param title  当前标题
     */
    public void onTitleChanged(String title){

    }
    protected void onInitData() {

    }

    public void onLazyLoad() {
    }

    /**
     * 处理按键按下事件
     * @param keyCode  keyCode
     * @param event    按键事件
     * @return true 表示已经消耗事件，不需要Activity处理。false为未处理
     */
    public boolean onKeyDownHandled(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isFoldScreen = SystemInfoUtils.isFoldableDevice();
        if (isFoldScreen) {
            SystemInfoUtils.isFoldableMainScreen(requireContext());
            getResources().getConfiguration();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // VANILLA_ICE_CREAM is API level 35; below it, or for any fragment that is not a
        // FollowFragment, no system-bars listener is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && isFollowFragment()) {
            if (edgeToEdgeHelper == null) {
                edgeToEdgeHelper = new SystemBarsChangeManager();
            }
            // Each call registers a new FragmentStateCallback wrapping this fragment on the
            // current view, so every recreated view gets its own registration.
            edgeToEdgeHelper.registerSystemBarChangeListener(getView(),new FragmentStateCallback(this));
        }
    }
}
