/*
 * Forwards a click on an official-input item, with its position, to the owner's listener only when
 * the item has a non-empty open ID that differs from the signed-in user's.
 */
package com.vivo.space.live.view

import android.text.TextUtils
import android.view.View
import com.vivo.space.live.utils.LiveMemberHelper

class LiveInputUserClickListener(val item: LiveInputOfficialView.OfficialItem?, val owner: LiveInputOfficialView, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (item != null && !TextUtils.isEmpty(item.getOpenId()) &&
            item.getOpenId() != LiveMemberHelper.getUserInfo()?.openId) {
            owner.getListener()?.invoke(item, position)
        }
    }
}
