package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's binary messenger (no registry serves the Flutter
 * embedding): sends messages on named channels to the Dart side and takes the platform-side
 * handler of each channel.
 */
public interface c_2 {
    /** Takes the answer to one sent message; null when no Dart handler answered. */
    interface Reply {
        void reply(Object answer);
    }

    /** Handles a message that arrived on a channel from the Dart side. */
    interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    void send(String channel, Object message, Reply reply);

    void setMessageHandler(String channel, MessageHandler handler);
}
