/*
 * Delivers each response to the IGptCallback as a GptResult. Negative codes are mapped to result
 * codes, and the main type and response type pick the callback type. Events are passed on
 * unchanged.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import com.vivo.speechsdk.module.api.gpt.GptResult;
import com.vivo.speechsdk.module.api.gpt.IGptCallback;
import com.vivo.speechsdk.module.speechgpt2.base.GptRequest;
import com.vivo.speechsdk.module.speechgpt2.base.GptResponse;

public class CallbackInterceptor extends BaseInterceptor { //NO_UCD

    private final IGptCallback mGptCallback;

    public CallbackInterceptor(IGptCallback gptCallback) {
        mGptCallback = gptCallback;
    }

    @Override
    public void onResponse(GptResponse response) {
        // Non-negative codes pass through. -2 maps to 15001, -4 to 15102, -100 to 15109, and any
        // other negative to 15104. The raw code is still carried in GptResult.
        int result = response.getCode();
        if (response.getCode() < 0) {
            switch (response.getCode()) {
                case -2:
                    result = 15001;
                    break;
                case -4:
                    result = 15102;
                    break;
                case -100:
                    result = 15109;
                    break;
                default:
                    result = 15104;
                    break;
            }
        }
        GptResult gptResult = new GptResult(response.getSessionId(), response.getRequestId(), response.getTraceId(), response.getSpeechData(), response.getResultString(), result, response.getMessage(), response.getCode(), response.getRoundId());
        int type;
        // ASR responses use type 1, or -100 for the usage-limit sub type.
        if ("asr".equals(response.getMainType())) {
            type = "usage-limit".equals(response.getSubType()) ? -100 : 1;
        } else if ("tts".equals(response.getMainType())) {
            // For the "sid" sub type the result string replaces the speech data; all TTS responses
            // share callback type 3.
            if ("sid".equals(response.getSubType())) {
                gptResult.setType(1);
                gptResult.setSpeechData(response.getResultString());
            } else {
                gptResult.setType(2);
            }
            type = 3;
        } else if ("ast".equals(response.getMainType())) {
            type = 5;
        } else {
            // Other main types map by response type: 2 to -200, 3 to -300, 4 to -400, 5 to -500,
            // anything else to 4. A type-3 end from cancel therefore arrives as -300, and the
            // type-0 end from stop arrives as 4.
            if (response.getResponseType() == 2) {
                type = -200;
            } else if (response.getResponseType() == 3) {
                type = -300;
            } else if (response.getResponseType() == 4) {
                type = -400;
            } else if (response.getResponseType() == 5) {
                type = -500;
            } else {
                type = 4;
            }
        }

        mGptCallback.onGptResult(type, gptResult);
    }

    @Override
    public int onIntercept(int event, GptRequest request, int arg1, int arg2) {
        return proceed(event, request, arg1, arg2);
    }
}
