/*
 * One shared single-thread executor, so submitted recording start tasks run one at a time in
 * submission order.
 */
package mitevia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class LogExecutor {
    public static ExecutorService getExecutor() {
        return sExecutor;
    }

    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();
}
