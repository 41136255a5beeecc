/*
 * Holds a waiting-people count that starts from ServicePreferences and writes each assigned value
 * back, so the count survives restarts.
 */
package com.vivo.space.service.customservice

import com.vivo.space.service.utils.ServicePreferences

/**
 * 等待人数数量
 */
object CtsQueueCount {

    var count: Int = ServicePreferences.getInstance()
        .getInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_COUNT", 0)
        set(value) {
            field = value
            ServicePreferences.getInstance()
                .putInt("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_WAIT_COUNT", field)
        }
}
