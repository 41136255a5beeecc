package com.vivo.space.ui.vpick.rec

/**
 * The ids of the home feed cards reported as exposed since the feed was last refreshed. Each page
 * request sends them, so the server can leave those cards out of the next page.
 */
object VPickExposureRecorder {
    private val exposedItems = LinkedHashSet<String>()

    @JvmStatic
    @Synchronized
    fun record(id: String?) {
        if (!id.isNullOrEmpty()) {
            exposedItems.add(id)
        }
    }

    @JvmStatic
    @Synchronized
    fun getExposedItems(): List<String> = ArrayList(exposedItems)

    @JvmStatic
    @Synchronized
    fun clear() {
        exposedItems.clear()
    }
}
