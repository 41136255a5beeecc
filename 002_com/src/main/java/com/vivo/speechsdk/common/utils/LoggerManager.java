/*
 * Caches one logger per id, so each getLogger call for the same id returns the same instance. The
 * map is touched only inside the synchronized getLogger, and no entry is ever removed.
 */
package com.vivo.speechsdk.common.utils;

import java.util.HashMap;
import java.util.Map;

/** One Logger per engine id, its tag carrying the id. */
public final class LoggerManager {
    private static final Map<Integer, Logger> LOGGERS = new HashMap<>();

    private LoggerManager() {
    }

    public static synchronized ILog getLogger(int id) {
        Logger logger = LOGGERS.get(id);
        if (logger == null) {
            logger = new Logger();
            logger.setId(id);
            LOGGERS.put(id, logger);
        }
        return logger;
    }
}
