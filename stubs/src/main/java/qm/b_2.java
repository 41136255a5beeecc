package qm;

import android.app.Activity;

import java.util.Map;

import io.flutter.embedding.engine.a_2;

/**
 * Stand-in for the Flutter embedding's platform plugin (no registry serves the Flutter
 * embedding): it handles the platform channel's "SystemNavigator.pop" from the Dart side by
 * asking its delegate, c_2, to pop, and finishes the activity when the delegate does not. m()
 * stops handling the channel.
 */
public class b_2 {

    /** Platform plugin delegate: popSystemNavigator returns true when it handled the pop. */
    public interface c_2 {
        boolean popSystemNavigator();
    }

    private final Activity activity;
    private final a_2.SystemChannel<a_2.MethodChannel> platformChannel;
    private final c_2 delegate;

    public b_2(Activity activity, a_2.SystemChannel<a_2.MethodChannel> platformChannel, c_2 delegate) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        this.delegate = delegate;
        platformChannel.a.setHandler((message, reply) -> {
            Object method = message instanceof Map ? ((Map<?, ?>) message).get("method") : null;
            if ("SystemNavigator.pop".equals(method)) {
                popSystemNavigator();
            }
            if (reply != null) {
                reply.reply(null);
            }
        });
    }

    private void popSystemNavigator() {
        if (delegate != null && delegate.popSystemNavigator()) {
            return;
        }
        activity.finish();
    }

    /** Destroys the plugin. */
    public void m() {
        platformChannel.a.setHandler(null);
    }
}
