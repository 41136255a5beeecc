/*
 * Exposes forum push actions through an ARouter service at the given path, and init does nothing.
 * initPush delegates to AppUtils. updateAllOfficialMessageUnReadToReadAll runs on the message
 * helper's scope: it first marks all official messages read, then resets the unread counts, and
 * logs both returned values.
 */
package com.vivo.space.forum.utils

import android.content.Context
import app.util.AppUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.lib.arouter.PushRouterService
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch
import vivo.util.VLog

@Route(path = "/forum/push_router")
class PushRouterServiceImpl : PushRouterService {
    override fun init(context: Context?) {
    }

    override fun initPush() {
        AppUtils.initPush()
    }

    fun updateAllOfficialMessageUnReadToReadAll() {
        ForumPersonalMessageHelper.scope.launch {
            val updateOfficialCountByClear = PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance()).getOfficialMessageDao().markAllRead()
            val cleaTotalCount = PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance()).getOfficialMessageDao().resetUnreadCounts()
            VLog.d("PushRouterServiceImpl", "-----updateAllOfficialMessageUnReadToReadAll------num =  ${updateOfficialCountByClear}session = $cleaTotalCount")
        }
    }
}
