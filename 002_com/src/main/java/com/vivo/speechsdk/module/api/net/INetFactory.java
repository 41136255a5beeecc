/*
 * Declares the factory for the network module: DNS lookup, domain lookup by an int type, WebSocket
 * and HTTP client creation, network state and a net monitor.
 */
package com.vivo.speechsdk.module.api.net;

import android.os.Looper;

import com.vivo.speechsdk.common.ModuleFactory;

public interface INetFactory extends ModuleFactory {

    /**
     * Four distinct domain-type codes; the int taken by getDomain is named type.
     */
    int DEFAULT_DOMAIN_ASR = 1;
    int DEFAULT_DOMAIN_TTS = 2;
    int OLD_DOMAIN_ASR = 3;
    int OLD_DOMAIN_TTS = 4;

    /**
     * Values for the engineType argument of createWebSocket, as the inline notes indicate.
     */
    int TYPE_COMPATIBLE = 1; //兼容引擎
    int TYPE_CUSTOM = 2; //自定义引擎

    IDnsFinder getDnsFinder();
    String getDomain(int type);
    IWebSocket createWebSocket(IConnectionPolicy connectionPolicy,
                               IHostSelector hostSelector,
                               Looper looper,
                               int type,int engineType);
    IHttp createHttpClient();
    INetworkState createNetworkState();

    INetMonitor getNetMonitor();
}
