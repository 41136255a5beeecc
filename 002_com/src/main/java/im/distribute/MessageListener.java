/*
 * Observer for distributed string messages. The default onMessage does nothing, so implementers
 * override it only if needed.
 */
package im.distribute;

public interface MessageListener {
    default void onMessage(String message) {
    }
}
