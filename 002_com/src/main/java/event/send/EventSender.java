/*
 * Binds one channel name, fixed at construction, to DataSourceHub. send registers a listener and
 * report sets a header key and text, both under that channel.
 */
package event.send;

import player.listeners.ConnectListener;
import http.model.DataSourceHub;

public final class EventSender {
    private String channel;

    public EventSender(String channel) {
        this.channel = channel;
    }

    public final void send(ConnectListener connectListener) {
        DataSourceHub.registerListener(this.channel, connectListener);
    }

    public final void report(String key, String text) throws Exception {
        DataSourceHub.setHeader(this.channel, key, text);
    }
}
