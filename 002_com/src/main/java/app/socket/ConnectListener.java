/*
 * Callbacks for the outcome of a socket connect: a failure with its message, or a connected socket
 * with its SSL context.
 */
package app.socket;

import java.net.Socket;

import javax.net.ssl.SSLContext;

public interface ConnectListener {
    void onConnectFailed(ServerAddress serverAddress, String message);

    void onSocketCreated(Socket socket, SSLContext sslContext, ServerAddress serverAddress);
}
