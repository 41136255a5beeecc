/*
 * Holds the data for the home page's personalized floor. It carries a user cluster item, flags for
 * local device, rounded corner background and larger screen, a device name and a source.
 */
package com.vivo.space.branotro.data

import com.vivo.space.component.jsonparser.SortableItem
import com.vivo.space.branotro.data.uibean.personalized.BranotroUserClusterItem
import app.recycle.FloorItem

class BranotroHomePersonalizedUIBean(
    private var floorId: Int = 5
) : SortableItem(), FloorItem {

    /**
     * The floor id defaults to 5 unless the constructor is given another value.
     */
    override fun getFloorId(): Int = floorId

    var userClusterItem = BranotroUserClusterItem()

    var isLocalDevice = true

    var showRoundCornerBackgroundView = false

    var isLargerScreen = false

    var deviceName: String? = null

    var source: String? = null
}
