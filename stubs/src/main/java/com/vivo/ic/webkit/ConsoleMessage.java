package com.vivo.ic.webkit;

/** Stand-in for the maker's web view SDK console message (com.vivo.ic.webkit.ConsoleMessage). */
public class ConsoleMessage {

    public enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel level;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    static ConsoleMessage of(android.webkit.ConsoleMessage message) {
        return new ConsoleMessage(message.message(), message.sourceId(), message.lineNumber(),
                MessageLevel.valueOf(message.messageLevel().name()));
    }

    public String message() {
        return message;
    }

    public String sourceId() {
        return sourceId;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public MessageLevel messageLevel() {
        return level;
    }
}
