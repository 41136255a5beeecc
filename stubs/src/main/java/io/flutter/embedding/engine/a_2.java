package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.flutter.embedding.android.b_2;
import io.flutter.plugin.common.c_2;

/**
 * Stand-in for the Flutter engine (no registry serves the Flutter embedding, and a whole engine
 * is not rebuilt): it holds what the app hands it (VM args, the AOT library path, plugins, the
 * attached activity) and routes its system channels through its Dart executor, h(), which runs
 * no Dart code. g() is the activity control surface, h() the Dart executor, j() the lifecycle
 * channel, m() the navigation channel, n() the platform channel, p() the plugin registry, e()
 * destroys the engine.
 */
public class a_2 {

    /** A method channel: c(method, arguments, reply) sends one call. */
    public static class MethodChannel {
        private final c_2 messenger;
        public final String name;

        MethodChannel(c_2 messenger, String name) {
            this.messenger = messenger;
            this.name = name;
        }

        public void c(String method, Object arguments, c_2.Reply reply) {
            Map<String, Object> call = new HashMap<>();
            call.put("method", method);
            call.put("args", arguments);
            messenger.send(name, call, reply);
        }

        public void setHandler(c_2.MessageHandler handler) {
            messenger.setMessageHandler(name, handler);
        }
    }

    /** A message channel: c(message, reply) sends one message. */
    public static class MessageChannel {
        private final c_2 messenger;
        public final String name;

        MessageChannel(c_2 messenger, String name) {
            this.messenger = messenger;
            this.name = name;
        }

        public void c(Object message, c_2.Reply reply) {
            messenger.send(name, message, reply);
        }
    }

    /** A system channel; a is the channel it speaks on. */
    public static class SystemChannel<T> {
        public final T a;

        SystemChannel(T channel) {
            a = channel;
        }
    }

    /** Activity control surface: the one activity the engine is attached to. */
    public static class ActivityControlSurface {
        private b_2<Activity> component;
        private Object lifecycle;
        private int userLeaveHints;

        /** Attaches the component, detaching the one attached before. */
        public void c(b_2<Activity> appComponent, Object hostLifecycle) {
            if (component != null && component != appComponent) {
                component.detachFromFlutterEngine();
            }
            component = appComponent;
            lifecycle = hostLifecycle;
        }

        /** Detaches the attached component. */
        public void d() {
            component = null;
            lifecycle = null;
        }

        public boolean isAttached() {
            return component != null;
        }

        public Object getLifecycle() {
            return lifecycle;
        }

        /** No plugin of this engine handles results, so none is consumed. */
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            return false;
        }

        /** Counts the user-leave hints of the attached activity. */
        public void onUserLeaveHint() {
            if (component != null) {
                userLeaveHints++;
            }
        }

        public int getUserLeaveHints() {
            return userLeaveHints;
        }
    }

    /** Plugin registry. */
    public static class PluginRegistry {
        private final Set<im.a_2> plugins = new LinkedHashSet<>();

        /** Adds the plugins; one already present is kept once. */
        public void f(Set<? extends im.a_2> toAdd) {
            plugins.addAll(toAdd);
        }

        public boolean has(Class<? extends im.a_2> type) {
            for (im.a_2 plugin : plugins) {
                if (type.isInstance(plugin)) {
                    return true;
                }
            }
            return false;
        }

        public Set<im.a_2> getPlugins() {
            return Collections.unmodifiableSet(plugins);
        }

        void removeAll() {
            plugins.clear();
        }
    }

    private final Context context;
    private final String[] dartVmArgs;
    private final String aotLibraryPath;
    private final em.a_2 dartExecutor = new em.a_2();
    private final ActivityControlSurface controlSurface = new ActivityControlSurface();
    private final PluginRegistry pluginRegistry = new PluginRegistry();
    private final SystemChannel<MethodChannel> navigationChannel =
            new SystemChannel<>(new MethodChannel(dartExecutor, "flutter/navigation"));
    private final SystemChannel<MessageChannel> lifecycleChannel =
            new SystemChannel<>(new MessageChannel(dartExecutor, "flutter/lifecycle"));
    private final SystemChannel<MethodChannel> platformChannel =
            new SystemChannel<>(new MethodChannel(dartExecutor, "flutter/platform"));
    private boolean destroyed;

    /** jni may be null; aotLibraryPath is empty when the bundled library is used. */
    public a_2(Context context, FlutterJNI jni, String[] dartVmArgs, String aotLibraryPath) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dartVmArgs = dartVmArgs == null ? new String[0] : dartVmArgs.clone();
        this.aotLibraryPath = aotLibraryPath == null ? "" : aotLibraryPath;
    }

    public Context getContext() {
        return context;
    }

    public String[] getDartVmArgs() {
        return Arrays.copyOf(dartVmArgs, dartVmArgs.length);
    }

    public String getAotLibraryPath() {
        return aotLibraryPath;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public ActivityControlSurface g() {
        return controlSurface;
    }

    public em.a_2 h() {
        return dartExecutor;
    }

    public SystemChannel<MessageChannel> j() {
        return lifecycleChannel;
    }

    public SystemChannel<MethodChannel> m() {
        return navigationChannel;
    }

    public SystemChannel<MethodChannel> n() {
        return platformChannel;
    }

    public PluginRegistry p() {
        return pluginRegistry;
    }

    /** Destroys the engine: detaches the activity, drops the plugins and the channel handlers. */
    public void e() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        controlSurface.d();
        pluginRegistry.removeAll();
        dartExecutor.stop();
    }
}
