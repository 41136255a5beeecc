package events

/**
 * Posted when a list of the home page comes to rest. source names the list when the poster
 * gives one; isFling tells a rest after a fling from one after a drag.
 */
data class ScrollIdleEvent(val source: String?, val isFling: Boolean)
