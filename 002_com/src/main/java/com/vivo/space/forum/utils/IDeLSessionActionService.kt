/*
 * Service contract, resolvable as an IProvider, for handling one Session action.
 */
package com.vivo.space.forum.utils

import com.alibaba.android.arouter.facade.template.IProvider
import com.vivo.space.forum.db.Session

/**
 * 定义session事件处理接口
 */
interface IDeLSessionActionService : IProvider {
    fun handleSessionAction(session: Session)
}
