package welratia

/**
 * Plain holder for one device class section; every field may be null.
 */
data class DeviceClassUiBean(
    val title: String?,
    val type: Int?,
    val tips: String?
)
