package app.push;

/**
 * Posted on the event bus when the network connection changes; receivers re-read the network
 * state themselves.
 */
public final class NetworkChangeEvent {
}
