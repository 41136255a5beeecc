/*
 * Event carrying a post id and whether it is pinned to top.
 */
package events

data class ChangePostPersonTopEvent(val tid: String,val isTop: Boolean) {

}
