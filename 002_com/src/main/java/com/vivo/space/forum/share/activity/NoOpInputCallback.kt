package com.vivo.space.forum.share.activity

import com.vivo.space.component.widget.input.ActionCallback

/**
 * ActionCallback 的无操作实现类
 */
class NoOpInputCallback : ActionCallback {
    // 什么都不做
    override fun onConfirmed() = Unit
}
