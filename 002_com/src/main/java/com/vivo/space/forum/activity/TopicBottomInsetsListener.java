/*
 * Keeps the topic detail screen's bottom container clear of the navigation bar whenever window
 * insets are applied, then lets the activity readjust its share button margin. The container must
 * carry FrameLayout layout params. Any exception is logged and swallowed. The insets are always
 * returned unchanged, so other listeners still see them.
 */
package com.vivo.space.forum.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.device.NavigationUtils;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Listener to apply bottom insets to a view in the forum topic detail screen.
 *
 */
final class TopicBottomInsetsListener implements OnApplyWindowInsetsListener {

    final ForumTopicDetailActivity activity;
    final ViewGroup container;

    TopicBottomInsetsListener(ForumTopicDetailActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        FrameLayout.LayoutParams params;
        Insets systemBars;
        boolean isNeedRaise = false;
        try {
            ViewGroup container = this.container;
            params = (FrameLayout.LayoutParams) container.getLayoutParams();
            systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            int bottomNavBar = systemBars.bottom;
            ForumTopicDetailActivity activity = this.activity;
            // A non-zero margin is set only when the navigation bar has a bottom inset and the
            // activity reports that raising is needed. A bottom inset of 0, or a false result from
            // that check, both give margin 0.
            if (bottomNavBar > 0) {
                isNeedRaise = NavigationUtils.isNavigationBarLayoutNeeded(activity);
                if (isNeedRaise) {
                    params.bottomMargin = NavigationUtils.getNavigationBarSpace(activity);
                } else {
                    params.bottomMargin = 0;
                }
            } else {
                params.bottomMargin = 0;
            }
            // The share button adjustment runs only after the new params are applied, and is
            // skipped when the cast or inset read above throws.
            container.setLayoutParams(params);
            LogUtils.d("ForumTopicDetailActivity", "adjustBottomShowSpace bottomMargin = " + params.bottomMargin + " isNeedRaise = " + isNeedRaise + " bottom = " + systemBars.bottom);
            ForumTopicDetailActivity.adjustShareButtonMargin(activity);
        } catch (Exception e) {
            LogUtils.e("ForumTopicDetailActivity", "adjustBottomShowSpace e", e);
        }
        return insets;
    }
}
