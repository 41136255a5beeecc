/*
 * Wraps one message string, set at construction and never changed; it may be null.
 */
package app.service.event;

public final class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
