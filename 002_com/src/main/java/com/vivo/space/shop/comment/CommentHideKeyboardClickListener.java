/*
 * Click listener that hides the soft keyboard from the clicked view's window, using the input
 * method service of the activity's host activity.
 */
package com.vivo.space.shop.comment;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CommentHideKeyboardClickListener implements View.OnClickListener {

    final CommentGoodsActivity activity;

    CommentHideKeyboardClickListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) CommentGoodsActivity.getHostActivity(activity).getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder binder = view.getWindowToken();
        // A view not attached to a window has no token, so the hide request is skipped.
        if (null != binder) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
