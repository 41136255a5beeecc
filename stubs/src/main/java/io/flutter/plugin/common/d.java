package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for the Flutter embedding's event channel (no registry serves the Flutter embedding):
 * a stream of events from the platform to Dart. d(handler) sets the stream handler, which is
 * told when the Dart side starts (a "listen" message) and stops ("cancel") listening; events go
 * out through the a_2 sink handed to onListen.
 */
public class d {
    public static final String CHANNEL = "flutter/event";

    /** Stream handler. */
    public interface c_2 {
        void onListen(Object arguments, a_2 events);

        void onCancel(Object arguments);
    }

    /** Event sink: a(event) sends one event. */
    public interface a_2 {
        void a(Object event);
    }

    private final io.flutter.plugin.common.c_2 messenger;

    public d(io.flutter.plugin.common.c_2 messenger) {
        this.messenger = messenger;
    }

    public void d(final c_2 handler) {
        if (handler == null) {
            messenger.setMessageHandler(CHANNEL, null);
            return;
        }
        final a_2 sink = event -> messenger.send(CHANNEL, event, null);
        messenger.setMessageHandler(CHANNEL, (message, reply) -> {
            Object method = message instanceof Map ? ((Map<?, ?>) message).get("method") : message;
            Object arguments = message instanceof Map ? ((Map<?, ?>) message).get("args") : null;
            if ("listen".equals(method)) {
                handler.onListen(arguments, sink);
            } else if ("cancel".equals(method)) {
                handler.onCancel(arguments);
            }
            if (reply != null) {
                reply.reply(null);
            }
        });
    }
}
