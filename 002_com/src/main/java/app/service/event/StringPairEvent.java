/*
 * Mutable holder for two strings, first and second. Both are null until their setters are called,
 * and each can be changed separately.
 */
package app.service.event;

public final class StringPairEvent {
    private String first;
    private String second;

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setSecond(String second) {
        this.second = second;
    }
}
