package com.vivo.vcard.callback;

import com.vivo.vcard.pojo.ConfigData;

/** Receives the card configuration that was requested (null when the request failed). */
public interface ConfigListener {

    void onResult(ConfigData data);
}
