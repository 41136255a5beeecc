/*
 * Gives a view a rounded-rectangle outline that covers its full current width and height, with the
 * corner radius read from the dp21 dimension resource through the activity.
 */
package com.vivo.space.forum.secondary;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.dimen.ResourceUtils;

import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.lib.R;

/// Supplies a rounded outline for the view.
public final class SecondaryOutlineProvider extends ViewOutlineProvider {
    /**
     * Package-private, so only code in this package can create it.
     */
    SecondaryOutlineProvider(ForumSecondaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The screen type is looked up again on every outline request. Both branches set the same
        // radius, so every screen type gets dp21 corners.
        ForumScreenHelper.ScreenType type = ForumScreenHelper.getCurrentScreenType(this.activity, false);
        switch (type) {
            case S_SCREEN:
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp21, this.activity)
                );
                break;
            default:
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.dp21, this.activity)
                );
                break;
        }
    }

    final ForumSecondaryDetailActivity activity;
}
