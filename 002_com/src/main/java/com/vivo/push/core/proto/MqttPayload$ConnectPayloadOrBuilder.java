package com.vivo.push.core.proto;

import com.google.protobuf.et;

/**
 * Read accessors for the connect fields. Each string field has a String view and a
 * com.google.protobuf.i view, and has* separates a set value from its default.
 */
public abstract interface MqttPayload$ConnectPayloadOrBuilder extends et
{
    public abstract boolean hasClientId();

    public abstract String getClientId();

    public abstract com.google.protobuf.i getClientIdBytes();

    public abstract boolean hasUserName();

    public abstract String getUserName();

    public abstract com.google.protobuf.i getUserNameBytes();

    public abstract boolean hasPassword();

    public abstract String getPassword();

    public abstract com.google.protobuf.i getPasswordBytes();

    public abstract boolean hasNetType();

    public abstract MqttPayload$NetType getNetType();

    public abstract boolean hasSdkVersion();

    public abstract String getSdkVersion();

    public abstract com.google.protobuf.i getSdkVersionBytes();
}
