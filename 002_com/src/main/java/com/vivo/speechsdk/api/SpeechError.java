package com.vivo.speechsdk.api;

/** A failure told to the listeners: its code and, where known, a description. */
public class SpeechError {
    private final int code;
    private final String description;

    public SpeechError(int code) {
        this(code, "");
    }

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description == null ? "" : description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SpeechError{code=" + code + ", description=" + description + "}";
    }
}
