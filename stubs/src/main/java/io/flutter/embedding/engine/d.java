package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Flutter engine group (no registry serves the Flutter embedding): a(options)
 * creates an engine with the options' VM args and AOT library, sets its initial route and runs
 * the default entrypoint with the options' arguments; the group keeps the engines it created
 * until they are destroyed.
 */
public class d {

    /** Engine options; each setter returns the options. */
    public static class b_2 {
        final Context context;
        String aotLibraryPath = "";
        String initialRoute;
        List<String> entrypointArgs = Collections.emptyList();
        String[] dartVmArgs = new String[0];

        public b_2(Context context) {
            this.context = context;
        }

        /** AOT library path. */
        public b_2 f(String path) {
            aotLibraryPath = path;
            return this;
        }

        /** Initial route. */
        public b_2 i(String route) {
            initialRoute = route;
            return this;
        }

        /** Dart entrypoint arguments. */
        public b_2 g(List<String> args) {
            entrypointArgs = args == null ? Collections.<String>emptyList() : new ArrayList<>(args);
            return this;
        }

        /** Dart VM arguments. */
        public b_2 h(String[] args) {
            dartVmArgs = args == null ? new String[0] : args.clone();
            return this;
        }
    }

    private final Context context;
    private final List<a_2> engines = new ArrayList<>();

    public d(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized a_2 a(b_2 options) {
        a_2 engine = new a_2(options.context != null ? options.context : context, null,
                options.dartVmArgs, options.aotLibraryPath);
        if (options.initialRoute != null) {
            engine.m().a.c("setInitialRoute", options.initialRoute, null);
        }
        engine.h().h(em.a_2.b_2.a(), options.entrypointArgs);
        engines.removeIf(a_2::isDestroyed);
        engines.add(engine);
        return engine;
    }

    /** The engines of this group that are not destroyed. */
    public synchronized List<a_2> getEngines() {
        engines.removeIf(a_2::isDestroyed);
        return new ArrayList<>(engines);
    }
}
