/*
 * Request parameters sent through GptKitAdapter, extending BaseRequestParams with input mode, auto
 * flags, product id, code and continue flag. Field names matter, because BaseInterceptor.populate
 * sets fields by name from protocol maps.
 */
package com.vivo.speechsdk.module.speechgpt2.chain;

import com.vivo.ai.gpt.kit.websocket.bean.BaseRequestParams;

public class GptKitParam extends BaseRequestParams {
    public String inputmode;
    public String inputmode_scene;

    public boolean auto_tts;
    public boolean auto_nlu;
    public String pro_id;
    public int code = 0;
    public boolean iscontinue = false;

    public void setInputmode(String inputmode) {
        this.inputmode = inputmode;
    }

    public void setInputmodeScene(String inputmode_scene) {
        this.inputmode_scene = inputmode_scene;
    }

    public boolean isContinue() {
        return iscontinue;
    }

    public void setIsContinue(boolean iscontinue) {
        this.iscontinue = iscontinue;
    }

    public void autoTts(boolean at) {
        this.auto_tts = at;
    }

    public void autoNlu(boolean au) {
        this.auto_nlu = au;
    }

    public void setProId(String proId) {
        pro_id = proId;
    }
}
