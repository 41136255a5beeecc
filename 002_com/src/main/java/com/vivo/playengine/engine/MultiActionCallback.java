/*
 * Adapts one object to four unrelated callback interfaces, and each callback forwards its event to
 * a handler elsewhere using the two stored objects. Password checks and player errors go to static
 * handlers. The verifier result branches on type, and window insets set the bottom padding of a
 * view group. Each callback casts owner and argument to the types it needs, so if they don't match
 * the callback that fires, it throws ClassCastException.
 */
package com.vivo.playengine.engine;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.vivo.playengine.engine.listener.ErrorInfo;
import com.vivo.playengine.engine.listener.OnPlayerErrorListener;
import com.vivo.space.forum.activity.ForumPostDetailListActivity;
import com.vivo.space.forum.activity.ForumStringResultCallback;
import com.vivo.space.forum.activity.fragment.ForumActionHolder;
import com.vivo.space.forum.layout.AbstractAuthorLayout;
import com.vivo.space.forum.share.activity.AbsSharePostActivity;
import com.vivo.space.imagepicker.picker.activity.PickerBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import android.support.v4.media.a_2;
import androidx.constraintlayout.widget.b_2;

import account2.PasswordVerifyListener;
import app.realname.RealNameVerifier;
import app.device.NavigationUtils;
import kotlin.jvm.functions.Function0;

public final class MultiActionCallback
        implements OnPlayerErrorListener,
        RealNameVerifier.ResultCallback,
        PasswordVerifyListener,
        OnApplyWindowInsetsListener {
    /**
     * Picks the branch in onResult: 1 sends the result to the post detail handler, and any other
     * value reports a failure string through the author layout's activity.
     */
    public final int type;

    public final Object argument;

    public final Object owner;

    /**
     * The second parameter becomes owner and the third becomes argument, which is the reverse of
     * the field declaration order.
     */
    public MultiActionCallback(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onPasswordVerified(boolean z) {
        AbsSharePostActivity.applyTokenVerifyResult(
                (AbsSharePostActivity) this.owner, (Function0) this.argument, z);
    }

    @Override
    public final void onResult(int i) {
        Object obj = this.argument;
        Object obj2 = this.owner;
        switch (this.type) {
            case 1:
                // In this branch owner is the action holder and argument is the activity; the
                // result code i is not passed on.
                ForumPostDetailListActivity.handleActionResult((ForumActionHolder) obj2, (ForumPostDetailListActivity) obj);
                return;
            default:
                int i2 = AbstractAuthorLayout.DEFAULT_VALUE;
                // Argument is the failure message; when the layout has no activity, the result is
                // dropped.
                ForumStringResultCallback activity = ((AbstractAuthorLayout) obj2).getActivity();
                if (activity != null) {
                    activity.onFailure((String) obj);
                    return;
                }
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int i2 = PickerBaseActivity.DEFAULT_VALUE;
        ViewGroup viewGroup = (ViewGroup) this.owner;
        int navigationBarGestureStatus = NavigationUtils.getNavigationBarGestureStatus(viewGroup.getContext());
        PickerBaseActivity pickerBaseActivity = (PickerBaseActivity) this.argument;
        LogUtils.debug("PickerBaseActivity", "className = " + pickerBaseActivity.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + navigationBarGestureStatus);
        // Bottom padding follows the navigation bar only when its layout is needed
        if (NavigationUtils.isNavigationBarLayoutNeeded(viewGroup.getContext())) {
            // Only the bottom edge is used, so a 48 px bar gives padding (0, 0, 0, 48).
            int i = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            a_2.b(b_2.a(navigationBarGestureStatus, "className = ", pickerBaseActivity.getClass().getName(), " and replaceSystemWindowInsets and gestureStatus = ", " navigationBarHeight = "), i, "PickerBaseActivity");
            view.setPadding(0, 0, 0, i);
        } else {
            String name = pickerBaseActivity.getClass().getName();
            int systemWindowInset = insets.getSystemWindowInsetBottom();
            a_2.b(b_2.a(navigationBarGestureStatus, "className = ", name, " and replaceSystemWindowInsets and gestureStatus = ", " insets.getSystemWindowInsetBottom = "), systemWindowInset, "PickerBaseActivity");
            view.setPadding(0, 0, 0, 0);
        }
        // Only the top system inset survives: insets (10, 80, 10, 48) become (0, 80, 0, 0).
        return insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(), 0, 0);
    }

    @Override
    public final void onError(IRealPlayer iRealPlayer, ErrorInfo errorInfo) {
        // Owner is the engine and argument is the listener to notify; the player and error info go
        // through unchanged.
        VivoVideoEngineAsync.handlePlayerError((VivoVideoEngineAsync) this.owner, (OnPlayerErrorListener) this.argument, iRealPlayer, errorInfo);
    }
}
