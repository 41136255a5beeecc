package em;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.c_2;

/**
 * Stand-in for the Flutter engine's Dart executor (no registry serves the Flutter embedding, and
 * the engine is not rebuilt): h(entrypoint, args) records the entrypoint the engine runs, i()
 * is its messenger. No Dart code runs, so no Dart handler answers a message: each send is kept in
 * the sent log and answered with null, as for a channel that Dart does not listen on. Messages
 * from the Dart side reach the handler set for their channel through dispatch.
 */
public class a_2 implements c_2 {

    /** A Dart entrypoint: a() is the default one, main() of the app's bundle. */
    public static class b_2 {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public b_2(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static b_2 a() {
            return new b_2("flutter_assets", "main");
        }
    }

    private final Map<String, MessageHandler> handlers = new HashMap<>();
    private final List<Object[]> sent = new ArrayList<>();
    private b_2 entrypoint;
    private List<String> entrypointArgs = Collections.emptyList();

    /** Runs the entrypoint once; later calls are ignored, as an isolate runs one entrypoint. */
    public synchronized void h(b_2 dartEntrypoint, List<String> args) {
        if (entrypoint != null) {
            return;
        }
        entrypoint = dartEntrypoint;
        entrypointArgs = args == null ? Collections.<String>emptyList() : new ArrayList<>(args);
    }

    public synchronized boolean isExecutingDart() {
        return entrypoint != null;
    }

    public synchronized b_2 getEntrypoint() {
        return entrypoint;
    }

    public synchronized List<String> getEntrypointArgs() {
        return Collections.unmodifiableList(entrypointArgs);
    }

    /** The binary messenger of this executor. */
    public c_2 i() {
        return this;
    }

    @Override
    public void send(String channel, Object message, Reply reply) {
        synchronized (this) {
            sent.add(new Object[] {channel, message});
        }
        if (reply != null) {
            reply.reply(null);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Hands a message from the Dart side to its channel's handler; false when none is set. */
    public boolean dispatch(String channel, Object message, Reply reply) {
        MessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }

    /** The messages sent so far, each as {channel, message}. */
    public synchronized List<Object[]> getSentMessages() {
        return new ArrayList<>(sent);
    }

    /** Drops every handler, as when the engine is destroyed. */
    public synchronized void stop() {
        handlers.clear();
    }
}
