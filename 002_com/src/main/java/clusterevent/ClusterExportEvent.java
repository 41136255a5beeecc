package clusterevent;

/**
 * Posted when a device card cluster was exposed; carries nothing else.
 */
public final class ClusterExportEvent {
}
