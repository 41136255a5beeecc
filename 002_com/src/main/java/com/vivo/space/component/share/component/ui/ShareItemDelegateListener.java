package com.vivo.space.component.share.component.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.component.share.component.ui.widget.ShareItemDelegate;
import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.ComCompleteTextView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;
import app.share2.ShareOption;
import app.share4.ShareImgInfo;

/**
 * 弹框分享图标的布局与点击回调
 */
public final class ShareItemDelegateListener implements ShareItemDelegate.ShareItemListener {
    final ShareDoubleListDialog dialog;
    /**
     * This value is used as the item count, so index position - 1 is the last item.
     */
    final int position;

    ShareItemDelegateListener(final ShareDoubleListDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    // 设置边距
    @Override
    public final void bindLayout(int position, View view) {
        final ShareDoubleListDialog dialog = this.dialog;
        // Only the first and last items are touched, which insets the row at both ends. setMargins
        // also zeroes the other three sides.
        if (position == 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Screen type 1 uses dp13 and every other type uses dp11. The right-edge margin below
            // uses the same rule.
            if (ScreenSizeUtil.getScreenType(dialog.getContext()) == 1) {
                lp.setMargins(ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp13, dialog.getContext()),
                        0, 0, 0);
            } else {
                lp.setMargins(ResourceUtils.getDimensionPixelSize(
                                R.dimen.dp11, dialog.getContext())
                        , 0, 0, 0);
            }
            view.setLayoutParams(lp);
        }
        // The position != 0 check stops a single-item row from losing the left margin set above,
        // since setMargins would reset it to 0.
        if (position == this.position - 1 && position != 0) {
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (ScreenSizeUtil.getScreenType(dialog.getContext()) == 1) {
                lp2.setMargins(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp13, dialog.getContext()), 0);
            } else {
                lp2.setMargins(0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.dp11, dialog.getContext()), 0);
            }
            view.setLayoutParams(lp2);
        }
    }

    @Override
    public final void bindIcon(ImageView iv) {
        final ShareDoubleListDialog dialog = this.dialog;
        // Icons get equal left and right margins: dp14 on screen type 1 and dp16 otherwise. Top
        // and bottom are set to 0.
        if (ScreenSizeUtil.getScreenType(dialog.getContext()) == 1) {
            ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            lp4.setMargins(ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp14, dialog.getContext()),
                    0, ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp14, dialog.getContext()), 0);
            iv.setLayoutParams(lp4);
        } else {
            ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            lp3.setMargins(ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp16, dialog.getContext()),
                    0, ResourceUtils.getDimensionPixelSize(
                            R.dimen.dp16, dialog.getContext()), 0);
            iv.setLayoutParams(lp3);
        }
    }

    @Override
    public final void bindTitle(ComCompleteTextView ctv) {
    }

    @Override
    public final void onItemClick(ShareOption option) {
        // The dialog closes only for an enabled option. A disabled option leaves it open.
        if (option.isEnabled()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void setImagePath(String label) {
    }

    /**
     * This always returns null, so callers get no ShareImgInfo from this listener.
     */
    @Override
    public final ShareImgInfo getShareImage() {
        return null;
    }
}
