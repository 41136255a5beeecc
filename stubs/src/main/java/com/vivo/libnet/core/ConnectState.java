package com.vivo.libnet.core;

/** Stand-in for the maker's long-connection library state (com.vivo.libnet.core.ConnectState): the states of the message socket. */
public enum ConnectState {
    SOCKET_NOT_CONNECT,
    SOCKET_CONNECTING,
    SOCKET_CONNECT_SUCCESS,
    SOCKET_CONNECT_FAIL,
    SOCKET_DISCONNECTED,
    SOCKET_DEAD
}
