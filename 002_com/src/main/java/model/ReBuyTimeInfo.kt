package model

/**
 * The trade-in (re-buy) figures of the e-warranty home: the thirty-day screen count and the time
 * an old device still needs before a re-buy.
 */
data class ReBuyTimeInfo(
    val reBuyThirtyScreenCount: Long,
    val oldReBuyNeedTime: Long
)
