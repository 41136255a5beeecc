package com.vivo.space.branotro.data

import com.vivo.space.component.jsonparser.SortableItem
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem
import app.recycle.b_2

class BranotroHomePersonalizedUIBean(
    override var floorId: Int = 5
) : SortableItem(), b_2 {

    var userClusterItem = BranotroUserClusterItem()

    var isLocalDevice = true

    var showRoundCornerBackgroundView = false

    var isLargerScreen = false

    var deviceName: String? = null

    var source: String? = null
}
