/*
 * Mirrors the selected state of a CustomEditView onto the login page's registerLabel.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.widget.CustomEditView;

/**
 * 选择监听控制类，取代lambda对象
 */
public final class SelectionListenerV implements CustomEditView.OnSelectedChangeListener {
    public final LoginActivity2 page;

    public SelectionListenerV(LoginActivity2 loginActivity2) {
        this.page = loginActivity2;
    }

    @Override
    public final void onStateChanged(boolean selected) {
        // Called for both true and false, so the label follows the edit view both ways.
        page.registerLabel.setSelected(selected);

        if (selected) {
            // 仅读取当前时间，结果未被使用
            System.currentTimeMillis();
        }
    }
}
