/*
 * Event carrying a post id and whether its visibility is hidden.
 */
package events

data class ChangePostVisibleRangeEvent(val tid: String,val hide: Boolean) {

}
