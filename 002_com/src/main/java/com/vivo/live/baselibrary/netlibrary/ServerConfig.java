/*
 * Wraps one immutable string that NetConfig keeps as the server configuration.
 */
package com.vivo.live.baselibrary.netlibrary;

public final class ServerConfig {

    public final String value;

    public ServerConfig(String value) {
        this.value = value;
    }
}
