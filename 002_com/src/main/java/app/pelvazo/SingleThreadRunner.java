/*
 * Runs BackgroundTask objects one at a time, in the order they are submitted, on a single thread
 * at the lowest priority (1).
 */
package app.pelvazo;

public final class SingleThreadRunner {
    private static final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory() {
        public final java.lang.Thread newThread(java.lang.Runnable r) {
            java.lang.Thread t = new java.lang.Thread(r, "renrenia single thread");
            t.setPriority(1);
            return t;
        }
    });

    public static void execute(final tasks.BackgroundTask task) {
        executor.execute(task);
    }
}
