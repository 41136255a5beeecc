/*
 * Builds the fixed asr, gpt, tts filter chain and feeds it raw log strings once they are parsed
 * into JSON objects. init must run before printLog; otherwise the chain head is null.
 */
package com.vivo.speechsdk.module.speechgpt2.manager.log;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 日志过滤器管理类
 *
 */
public class LogFilterManager {

    // 第一个过滤器
    private AbstractLogFilter mFirstFilter;

    /**
     * 初始化过滤器链，按以下顺序
     */
    public void init() {
        AsrLogFilter asrLogFilter = new AsrLogFilter();
        GptLogFilter gptLogFilter = new GptLogFilter();
        TtsLogFilter ttsLogFilter = new TtsLogFilter();
        asrLogFilter.setNextFilter(gptLogFilter);
        gptLogFilter.setNextFilter(ttsLogFilter);

        this.mFirstFilter = asrLogFilter;
    }

    /**
     * 处理日志
     */
    public void printLog(String log) {
        // Null or empty strings are ignored. Any parse or processing exception is caught and the
        // entry is silently dropped.
        if (TextUtils.isEmpty(log)) return;
        try {
            JSONObject logObject = new JSONObject(log);
            mFirstFilter.processLog(logObject);
        } catch (Exception e) {
        }
    }

}
