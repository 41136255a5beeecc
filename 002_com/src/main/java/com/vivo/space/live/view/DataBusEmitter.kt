/*
 * Emits the same user data, null included, to the first holder's flow and then to the second's.
 */
package com.vivo.space.live.view

import live.dto.LiveUserDto
import kotlinx.coroutines.CoroutineScope

/**
 * <p>处理用户数据的发射
 */
internal suspend fun LivePageCoverageCustomView.emitUserData(
    data: LiveUserDto?,
    scope: CoroutineScope
) {
    getFirstUserDataHolder().getFlow().emit(data)
    getSecondUserDataHolder().getFlow().emit(data)
}
