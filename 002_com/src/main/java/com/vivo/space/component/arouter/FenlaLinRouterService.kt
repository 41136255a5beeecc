/*
 * ARouter provider exposing a fault score, read directly or fetched by suspending, nullable.
 */
package com.vivo.space.component.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface FenlaLinRouterService : IProvider {
    fun getFaultScore(): Float
    suspend fun fetchFaultScore(): Float?
}
