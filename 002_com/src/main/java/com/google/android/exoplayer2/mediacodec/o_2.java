package com.google.android.exoplayer2.mediacodec;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

// Outlined helper of the app: the API 29 calls on an SSL socket.
public final class o_2 {
    private o_2() {
    }

    /** Turns session tickets on for the socket (API 29 and later). */
    public static void b(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
