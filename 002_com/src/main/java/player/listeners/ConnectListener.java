package player.listeners;

/**
 * A party told about the pre-connections of a video source; the data source hub keeps it per app
 * id and hands it the connection map.
 */
public interface ConnectListener {
}
