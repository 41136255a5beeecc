/*
 * Factory for session collectors: LASR and VAD take no key, TTS is looked up by a cache key, and
 * ASR and GPT by a session id.
 */
package com.vivo.speechsdk.module.api.session;

import com.vivo.speechsdk.common.ModuleFactory;

public interface ISessionCollectFactory extends ModuleFactory {

    ISessionCollect getLasrSessionCollect();

    ISessionCollect getVadSessionCollect();

    ISessionCollect getTtsSessionCollect(int cacheKey);

    ISessionCollect getAsrSessionCollect(int sessionId);

    ISessionCollect getGptSessionCollect(int sessionId);
}
