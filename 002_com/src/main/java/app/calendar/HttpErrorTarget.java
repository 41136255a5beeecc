/*
 * Receives the HTTP status string when its exact URL fails with a watched code.
 */
package app.calendar;

public interface HttpErrorTarget {
    String getUrl();

    void setErrorStatus(String status);
}
