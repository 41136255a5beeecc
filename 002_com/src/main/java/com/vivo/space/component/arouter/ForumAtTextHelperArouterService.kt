/*
 * ARouter provider that inserts an at-mention into a SpannableStringBuilder at aitIndex and
 * returns an Int.
 */
package com.vivo.space.component.arouter

import android.text.SpannableStringBuilder

import com.alibaba.android.arouter.facade.template.IProvider

interface ForumAtTextHelperArouterService : IProvider {

    fun insertAtMention(text: SpannableStringBuilder, aitIndex: Int): Int
}
