/*
 * Queues preload tasks and runs them in two phases. First, commit fetches the user agent and
 * cookies on RenreNiaThreadPool for each side, primary or secondary, that has queued work. Then it
 * posts the queued tasks to the main thread. There each RenreNiaLoadTask reads those values back
 * through selectUserAgent and selectCookies. The preload flag is checked on enqueue, at commit, on
 * the pool thread and again on the main thread, so turning it off stops every later step.
 */
package app.renrenia;

import java.util.ArrayList;
import java.util.HashMap;

import app.turbo.config.RenreNiaConfigStore;

import app.util3.H5Logger;

import pelvazo.CookieData;

import pelvazo.RenreNiaConfig;

import executor.MainThreadExecutor;

import app.pelvazo.RenreNiaThreadPool;

import com.drakeet.multitype.b_2;

public final class RenreNiaLoadBuilder {
    private String primaryUserAgent;
    private CookieData primaryCookies;
    private String secondaryUserAgent;
    private CookieData secondaryCookies;
    private final ArrayList<Runnable> tasks;
    private boolean primaryPending = false;
    private boolean secondaryPending = false;

    public RenreNiaLoadBuilder() {
        b_2.g();
        tasks = new ArrayList<>();
    }

    static String selectUserAgent(RenreNiaLoadBuilder builder, boolean primary) {
        return primary ? builder.primaryUserAgent : builder.secondaryUserAgent;
    }

    /**
     * Returns null when that side's cookies have not been fetched, for example when commit has not
     * run yet.
     */
    static HashMap selectCookies(RenreNiaLoadBuilder builder, boolean primary) {
        if (primary) {
            CookieData data = builder.primaryCookies;
            if (data != null) return data.cookies;
        } else {
            CookieData data = builder.secondaryCookies;
            if (data != null) return data.cookies;
        }
        return null;
    }

    public final void commit() {
        // Nothing happens when the config store is unavailable, no task is queued, or index
        // preload is disabled.
        if (!RenreNiaConfigStore.getInstance().isAvailable() || tasks.isEmpty() || !RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
            return;
        }
        RenreNiaThreadPool.execute(new Runnable() {
            @Override
            public final void run() {
                RenreNiaLoadBuilder builder = RenreNiaLoadBuilder.this;
                if (!RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) return;

                try {
                    // Only sides marked pending by enqueueLoad are fetched, so a side with no
                    // tasks keeps null values.
                    if (builder.secondaryPending) {
                        builder.secondaryUserAgent = RenreNiaConfig.getInstance().userAgentProvider.getUserAgent();
                        builder.secondaryCookies = RenreNiaConfig.getInstance().cookieProvider.getCookie("");
                    }
                    if (builder.primaryPending) {
                        builder.primaryUserAgent = RenreNiaConfig.getInstance().userAgentProvider.getUserAgent();
                        builder.primaryCookies = RenreNiaConfig.getInstance().cookieProvider.getCookie("");
                    }
                } catch (Throwable e) {
                    H5Logger.logError("RenreNiaLoadBuilderForConfig", "cookie or agent get error, commit fail");
                    H5Logger.logExceptionError("RenreNiaLoadBuilderForConfig", e);
                    return;
                }

                // Values written on the pool thread are read by the tasks only after this post
                // reaches the main thread.
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) {
                            // The list is not cleared after running, so a later commit runs every
                            // earlier task again.
                            for (Runnable task : tasks) {
                                task.run();
                            }
                        }
                    }
                });
            }
        });
    }

    public final void enqueueLoad(boolean primary, String key, ArrayList urls) {
        if (!RenreNiaConfigStore.getInstance().isIndexPreloadEnabled()) return;

        if (primary) {
            // The pending flags are set here and never cleared.
            primaryPending = true;
        } else {
            secondaryPending = true;
        }
        tasks.add(new RenreNiaLoadTask(this, key, urls, primary));
    }
}
