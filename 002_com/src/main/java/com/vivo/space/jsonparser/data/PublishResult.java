package com.vivo.space.jsonparser.data;

/**
 * The forum's answer to a publish or action request: its status code (a "..._succeed" value on
 * success) and the text to show.
 */
public final class PublishResult {
    private final String status;
    private final String message;

    public PublishResult(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
