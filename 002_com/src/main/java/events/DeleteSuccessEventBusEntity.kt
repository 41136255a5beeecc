/*
 * Event carrying the id of a post whose deletion succeeded.
 */
package events

data class DeleteSuccessEventBusEntity(val tid: String) {

}
