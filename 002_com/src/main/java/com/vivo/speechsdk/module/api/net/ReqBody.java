package com.vivo.speechsdk.module.api.net;

/** The body of a speech SDK request: its media type and its text. */
public class ReqBody {
    private final String contentType;
    private final String content;

    public ReqBody(String contentType, String content) {
        this.contentType = contentType;
        this.content = content == null ? "" : content;
    }

    public String contentType() {
        return contentType;
    }

    public String content() {
        return content;
    }
}
