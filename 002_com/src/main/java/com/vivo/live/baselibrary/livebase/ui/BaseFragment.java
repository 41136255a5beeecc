/*
 * Base fragment that builds its view from getLayoutId through the readIntentData, initContentView
 * and initData hooks. It turns several lifecycle signals (activity created, hidden state,
 * user-visible hint, resume and pause) into single onVisible and onInvisible calls. All of these
 * go through dispatchVisibility, which keeps visibleToUser current, drops repeated states, will
 * not show a child while its BaseFragment parent is invisible, and passes changes on to eligible
 * child fragments. Between onAttach and onDetach the fragment is registered with the host
 * activity's fragment manager, so it can tell whether the back stack grew or shrank.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.util6.Helpers;
import app.util6.LiveSdkLog;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Copy of the last onVisible or onInvisible call, returned by isUserVisible. Only those two
     * base methods set it, so an override that skips super leaves it out of date.
     */
    private boolean userVisible;
    /**
     * Back-stack entry count seen at the previous onBackStackChanged, used to tell a push from a
     * pop; it starts at 0.
     */
    private int lastBackStackCount;
    protected View rootView = null;
    /**
     * Handler bound to the looper of the thread that builds the fragment; onDestroyView clears all
     * of its pending callbacks and messages.
     */
    protected Handler handler = new Handler();
    /**
     * Wall-clock time at which onCreateView started, used to log how long view creation took.
     */
    public long createStartTime = 0;
    /**
     * True until the fragment is first shown after its view is created, and reset in
     * onDestroyView. Because onResume requires it to be false, the first showing is left to
     * onActivityCreated.
     */
    private boolean firstShow = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; while it is false, setUserVisibleHint
     * stores the hint without dispatching.
     */
    private boolean activityCreated = false;
    /**
     * Visibility as last dispatched. dispatchVisibility compares against it, so it never fires
     * onVisible or onInvisible twice in a row.
     */
    private boolean visibleToUser = false;

    private void notifyChildrenVisible(boolean visible) {
        // Only children that are not hidden and still hold their user-visible hint follow the
        // parent; a hidden child or one with its hint off keeps its own state.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : childFragments) {
            if (fragment instanceof BaseFragment && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                ((BaseFragment) fragment).dispatchVisibility(visible);
            }
        }
    }

    private void dispatchVisibility(boolean visible) {
        if (visible) {
            // A child cannot become visible while its BaseFragment parent is invisible. Hiding is
            // not checked, so it always passes down to children.
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BaseFragment && !((BaseFragment) parentFragment).visibleToUser) {
                return;
            }
        }
        if (visibleToUser == visible) {
            return;
        }
        visibleToUser = visible;
        // When showing, the fragment runs onVisible before its children; when hiding, the children
        // go invisible first. A parent is therefore not reported invisible while a child still
        // counts as visible.
        if (visibleToUser) {
            if (firstShow) {
                // Logged only for the first showing after view creation; onDestroyView sets
                // firstShow back to true.
                firstShow = false;
                LiveSdkLog.info("BaseFragment", getClass().getSimpleName() + "  ");
            }
            onVisible();
            notifyChildrenVisible(true);
        } else {
            notifyChildrenVisible(false);
            onInvisible();
        }
    }

    @CheckResult
    protected final <T extends View> T findView(@IdRes int id) {
        // Valid only after onCreateView has assigned rootView; before that rootView is null and
        // this call throws NullPointerException.
        return rootView.findViewById(id);
    }

    /**
     * 不允许自定义此方法
     */
    @Override
    public final void onClick(View v) {}

    /**
     * 初始化Activity需要的参数数据/或者缓存数据
     */
    protected void readIntentData() {
        // Called from onCreateView before the layout is inflated, so overrides should read
        // arguments only and not touch views.
        LiveSdkLog.logAnr(this + " ,getIntentData  begin");
    }

    /**
     * Activity创建完成
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Only a fragment that is shown and holds the hint becomes visible here. Pager pages start
        // with the hint off, and setUserVisibleHint makes them visible later.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    /**
     * onAttach 当fragment attach（附加）到activity时调用
     */
    @Override
    public final void onAttach(Context context) {
        LiveSdkLog.logAnr(this + " ,onAttach  begin");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Registered on the activity's fragment manager, not on this fragment's child manager;
        // onDetach removes it.
        activity.getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public final void onBackStackChanged() {
        LiveSdkLog.logAnr(this + " ,onBackStackChanged  begin");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LiveSdkLog.error("BaseFragment", "activity is null." + this);
            return;
        }
        int stackCntTemp = activity.getSupportFragmentManager().getBackStackEntryCount();
        LiveSdkLog.error("BaseFragment", "onBackStackChanged start.mLastStackCnt:" + lastBackStackCount + ", stackCntTemp:" + stackCntTemp);
        // The first change (last count 0) or a larger count is treated as a push, a smaller count
        // as a pop, and an equal count is logged as an error. For example, going from 2 entries to
        // 1 records a pop and stores 1.
        if (lastBackStackCount == 0 || lastBackStackCount < stackCntTemp) {
            lastBackStackCount = stackCntTemp;
            LiveSdkLog.logAnr(this + " ,onFragmentStackAdd  begin");
        } else if (lastBackStackCount > stackCntTemp) {
            lastBackStackCount = stackCntTemp;
            LiveSdkLog.logAnr(this + " ,onFragmentStackRemove  begin");
        } else {
            LiveSdkLog.error("BaseFragment", "unknow error.mLastStackCnt:" + lastBackStackCount + ", stackCntTemp:" + stackCntTemp);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        LiveSdkLog.logAnr(this + " ,onCreate  begin");
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        LiveSdkLog.logAnr(this + " ,onCreateAnimation  begin");
        // Every transition, enter or exit, gets a zero-duration animation that applies no
        // transformation.
        Animation animation = new EmptyAnimation();
        animation.setDuration(0);
        LiveSdkLog.logAnr(this + " ,onCreateAnimation  finish");
        return animation;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LiveSdkLog.logAnr(this + " ,onCreateView  begin");
        createStartTime = System.currentTimeMillis();
        LiveSdkLog.debug("BaseFragment", "init onCreateView");
        //读取Arguments参数
        readIntentData();
        // The container supplies layout params, but the view is not attached (false) because the
        // fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // 创建
        initContentView();
        // 填充真实的数据
        initData();
        LiveSdkLog.logAnr(this + " ,recoveryView  begin");
        long all_cost = System.currentTimeMillis() - createStartTime;
        StringBuilder sb = new StringBuilder();
        sb.append("onCreateView end.");
        sb.append("all_cost:");
        sb.append(all_cost);
        sb.append(" ms");
        String msg = sb.toString();
        // The timing message is built on every call but logged only when Helpers.isDebug returns
        // true.
        if (Helpers.isDebug()) {
            LiveSdkLog.info("BaseFragment", msg);
        }
        return rootView;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        LiveSdkLog.logAnr(this + " ,onDestroyView  begin");
        super.onDestroyView();
        // Drops all work posted to handler, so none of it runs against the destroyed view.
        handler.removeCallbacksAndMessages(null);
        /* View 销毁了表示肯定重新走onActivityCreated */
        activityCreated = false;
        // With firstShow reset, the next showing after a new view is logged again, and onResume
        // leaves the first dispatch to onActivityCreated.
        firstShow = true;
    }

    /**
     * onDetach 当fragment从activity中删除的时候会调用
     */
    @Override
    public final void onDetach() {
        LiveSdkLog.logAnr(this + " ,onDetach  begin");
        super.onDetach();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment manager hides or shows this fragment; when showing, the parent
        // check in dispatchVisibility still applies.
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        LiveSdkLog.info("BaseFragment", getClass().getSimpleName() + ": onLowMemory");
    }

    @Override
    public void onPause() {
        LiveSdkLog.logAnr(this + " ,onPause  begin");
        super.onPause();
        // On pause, only a fragment that is currently visible and still holds the hint is reported
        // invisible.
        if (visibleToUser && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onResume() {
        LiveSdkLog.logAnr(this + " ,onResume  begin");
        super.onResume();
        // Re-shows on resume only if the fragment has been shown since its view was created, is
        // not hidden, is currently invisible and holds the hint.
        if (!firstShow && !isHidden() && !visibleToUser && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @CallSuper
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        LiveSdkLog.logAnr(this + " ,onSaveInstanceState  begin");
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        LiveSdkLog.logAnr(this + " ,onStart  begin");
        super.onStart();
    }

    @Override
    public void onStop() {
        LiveSdkLog.logAnr(this + " ,onStop  begin");
        super.onStop();
    }

    @CallSuper
    protected void initContentView() {
        LiveSdkLog.logAnr(this + " ,initContentView  begin");
        LiveSdkLog.logAnr(this + " ,inflateContainer  begin");
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        LiveSdkLog.logAnr(this + " ,initData  begin");
    }

    public final boolean isUserVisible() {
        return userVisible;
    }

    /**
     * BaseActivity calls this only while the fragment is visible with its hint set. Return true to
     * consume the press and skip the activity's default back handling.
     */
    public boolean handleBackPressed() {
        LiveSdkLog.logAnr(this + " ,onBackPressed  begin");
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //只有onActivityCreated执行了才需要走onVisible/onInvisible
        if (activityCreated) {
            // Dispatches only when the hint differs from visibleToUser; for example, setting the
            // hint to true while already visible does nothing.
            if (isVisibleToUser && !visibleToUser) {
                dispatchVisibility(true);
            } else if (!isVisibleToUser && visibleToUser) {
                dispatchVisibility(false);
            }
        }
    }

    protected abstract int getLayoutId();

    public void onInvisible() {
        LiveSdkLog.info("BaseFragment", getClass().getSimpleName() + "  对用户不可见");
        // Overrides should call super so that isUserVisible stays current.
        userVisible = false;
    }

    public void onVisible() {
        LiveSdkLog.info("BaseFragment", getClass().getSimpleName() + "  对用户可见");
        userVisible = true;
    }
}
