/*
 * Lists ad channels, each with a string id and name; CHANNEL_ERROR has id "100" and the name
 * "null".
 */
package com.vivo.space.lib.utils

enum class OcpxChannel(val channelId: String, val channelName: String) {
    BYTE("0", "byte"),

    TENCENT("1", "tencent"),

    OPPO("2", "oppo"),

    CHANNEL_ERROR("100", "null");

    companion object
}
