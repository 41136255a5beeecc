package app.recycle

/**
 * The e-warranty card's state as the card detail shows it: the end date of the protection,
 * whether it has expired, and whether an active benefit (care service in use or claimable) makes
 * the device's serial worth showing.
 */
class DeviceStateData(
    private val endDate: String?,
    private val expired: Boolean,
    private val hasBenefit: Boolean = false
) {
    fun getEndDate(): String? = endDate

    fun isExpired(): Boolean = expired

    fun isShowSerial(): Boolean = hasBenefit
}
