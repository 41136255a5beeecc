/*
 * Event carrying the id of a post that needs to be updated.
 */
package events

data class UpdatePostEventBusEntity(val tid: String) {

}
