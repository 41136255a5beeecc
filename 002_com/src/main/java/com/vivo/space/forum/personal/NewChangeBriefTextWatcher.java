/*
 * Updates the character counter of the brief-editing activity on every text change and shows a
 * limit toast when the text reaches 30 characters; the before and after callbacks do nothing.
 */
package com.vivo.space.forum.personal;

import com.vivo.space.forum.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

/**
 * 监听 编辑文本内容 改变事件
 */
public final class NewChangeBriefTextWatcher implements TextWatcher {
    final NewChangeBriefActivity mActivity;

    NewChangeBriefTextWatcher(NewChangeBriefActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Fires only when the length is exactly 30 after a change, so typing the thirtieth
        // character triggers it but a paste jumping from 25 to 35 characters does not.
        if (charSequence != null && charSequence.length() == 30) {
            ForumExtend.showToast(mActivity,
                    ResourceUtils.getString2(R.string.space_forum_input_max_for_brief_hint_toast));
        }
        // For example, 12 characters show "12/30".
        mActivity.getBinding().numberTv.setText(
                String.valueOf(charSequence != null ? Integer.valueOf(charSequence.length()) : null) + "/30");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
