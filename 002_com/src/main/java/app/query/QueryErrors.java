/*
 * Logs an error under the tag and returns, not throws, an exception carrying the second message.
 */
package app.query;

import fenlalin.FenlaLinReportHelper;

public final class QueryErrors {

    public static Exception createException(String tag, String errorMessage, String exceptionMessage) {
        FenlaLinReportHelper.logError(tag, errorMessage);
        return new Exception(exceptionMessage);
    }
}
