package com.vivo.speechsdk.module.api.gpt;

/** Told each result the GPT chain produces, with its response type. */
public interface IGptCallback {
    void onGptResult(int responseType, GptResult result);
}
