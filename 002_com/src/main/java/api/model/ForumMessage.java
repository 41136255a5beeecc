/*
 * Typed item that also exposes a timestamp, a peer id and a token.
 */
package api.model;

public interface ForumMessage extends TypedItem {
    long getTimestamp();

    String getPeerId();

    String getToken();
}
