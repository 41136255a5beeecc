package com.vivo.speechsdk.core.vivospeech.asr.protocol;

/** Turns the data part of one recognition message into its result object (null if unreadable). */
public interface ResultParser {
    Object parse(String message);
}
