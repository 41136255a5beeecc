/*
 * Extension on MessageSessionListActivity that marks all messages read. It first sets isRead to 1
 * on UserMessageRecord rows through the content resolver. It then marks the current user's forum
 * sessions read and refreshes the outer official unread count.
 */
package com.vivo.space.message

import android.content.ContentValues
import account2.UserInfoManager
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.component.outpush.OutPushMessageHelper
import space.db.UserMessageRecord

suspend fun MessageSessionListActivity.setAllMessageUnreadToRead() {
    try {
        OutPushMessageHelper.getInstance()
        val sContentResolver = BaseApplication.getInstance().contentResolver
        val values = ContentValues()
        values.put("isRead", 1)
        // Null selection and arguments leave the update unfiltered. Any failure is only logged, so
        // the forum step below still runs.
        val update = sContentResolver.update(UserMessageRecord.contentUri, values, null, null)
        LogUtils.d("OutPushMessageHelper", "-----setAllThirdMessageRead----- update = $update")
    } catch (e: Exception) {
        LogUtils.d("OutPushMessageHelper", "-----setAllThirdMessageRead----- e = $e")
    }
    ForumPersonalMessageHelper.getDatabase().sessionDao().markReadForUser(UserInfoManager.getInstance().openId)
    MessageSessionListHelper.updateOuterOfficialUnReadNum()
}
