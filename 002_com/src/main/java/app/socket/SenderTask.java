/*
 * A pool task writes one byte array to the connection's output stream. A null stream makes it do
 * nothing. An IOException posts code 6, which NotifyHandler handles by closing the connection and
 * reporting SOCKET_DISCONNECTED.
 */
package app.socket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import com.vivo.space.lib.utils.LogUtils;

final class SenderTask implements Runnable {
    public OutputStream outputStream;
    public byte[] data;

    public SenderTask() {
    }

    @Override
    public final void run() {
        byte[] data = this.data;
        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            try {
                LogUtils.debug("SenderManager", "run: ".concat(String.valueOf(Arrays.toString(data))));
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                ExceptionNotifier.ExceptionNotifierHolder.instance.sendException(6);
            }
        }
    }
}
