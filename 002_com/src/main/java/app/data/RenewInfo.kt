package app.data

/**
 * What the renew-way dialog offers: the online and offline trade-in pages and the recycle channel
 * the exchange goes through.
 */
data class RenewInfo(
    val onlineUrl: String?,
    val channelCode: String?,
    val channelName: String?,
    val offlineUrl: String?
)
