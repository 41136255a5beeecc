/*
 * ARouter service at /forum/forum_at_text_helper: init does nothing, and insertAtMention logs the
 * position and returns the result of AtTextUtils.adjustPositionOutsideAt.
 */
package com.vivo.space.forum.at

import android.content.Context
import android.text.SpannableStringBuilder

import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.arouter.ForumAtTextHelperArouterService
import com.vivo.space.lib.utils.LogUtils

@Route(path = "/forum/forum_at_text_helper")
class ForumAtTextHelperServiceImpl : ForumAtTextHelperArouterService {
    override fun init(context: Context?) {
    }

    override fun insertAtMention(builder: SpannableStringBuilder, position: Int): Int {
        LogUtils.d("ForumAtTextHelperArouterService", "getAtStrPos() pos=$position")
        return AtTextUtils.adjustPositionOutsideAt(builder, position)
    }
}
