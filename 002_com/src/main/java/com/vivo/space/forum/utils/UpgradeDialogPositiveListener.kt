package com.vivo.space.forum.utils

import android.content.DialogInterface
import account2.UserInfoManager

/** The personal-page hint's confirm: the user's own personal page opens. */
class UpgradeDialogPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val openId = UserInfoManager.getInstance().openId
        if (!openId.isNullOrEmpty()) ForumExtend.openUserHomePage(openId)
    }
}
