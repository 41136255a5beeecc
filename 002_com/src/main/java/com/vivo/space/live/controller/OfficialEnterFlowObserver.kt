/*
 * Collects the controller's officialEnterFlow with a new collector, suspending the caller
 * meanwhile.
 */
package com.vivo.space.live.controller

/**
 * @Description 收集官方入场消息流
 *
 */
class OfficialEnterFlowObserver(private val controller: LiveOfficialEnterController) {
    suspend fun collectOfficialEnter() {
        controller.officialEnterFlow.collect(OfficialEnterFlowCollector(controller))
    }
}
