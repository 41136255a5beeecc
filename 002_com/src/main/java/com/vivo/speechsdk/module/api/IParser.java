package com.vivo.speechsdk.module.api;

/**
 * Turns one result JSON of a speech service into its result type; isLast tells the final part of
 * a streamed result.
 */
public interface IParser<T> {
    T prase(String json, boolean isLast);
}
