/*
 * Reads the socket input in chunks sized by the decoder's demand and gathers them in a 1024-byte
 * buffer. Once the demand is met, it hands the buffered bytes to MessageReader.parseBytes, whose
 * return value sets the next demand. The loop ends when closed is set, at end of stream (code 8),
 * on an oversized demand (code 5), or on a read error (code 5, or code 8 for an SSL timeout).
 */
package app.socket;

import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.net.ssl.SSLException;

import app.im.receive.MessageReader;
import com.vivo.space.lib.utils.LogUtils;

public final class ReaderThread extends Thread {
    public MessageReader frameDecoder;
    public InputStream inputStream;
    public boolean closed;

    public ReaderThread(String str) {
        super(str);
    }

    /**
     * Exceptions from posting are logged and swallowed, so the error paths of run cannot throw
     * from here.
     */
    public static void reportException(int i) {
        try {
            ExceptionNotifier instance = ExceptionNotifier.ExceptionNotifierHolder.instance;
            if (instance != null) {
                instance.sendException(i);
            }
        } catch (Exception e) {
            LogUtils.error("ReaderThread", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void run() {
        try {
            ByteBuffer allocate = ByteBuffer.allocate(1024);
            // number of bytes still needed before the buffered data is handed to the decoder
            int needed = 1;
            // The closed flag is checked only between reads, so a blocked read ends only when the
            // stream is closed.
            while (!this.closed) {
                InputStream inputStream = this.inputStream;
                if (inputStream != null) {
                    // A demand larger than the free space aborts. For example, with 1000 bytes
                    // buffered only 24 remain, so a demand of 30 posts code 5.
                    if (needed > allocate.remaining()) {
                        LogUtils.error("ReaderThread", "frame length exceeds buffer: " + needed);
                        reportException(5);
                        return;
                    }
                    byte[] chunk = new byte[needed];
                    int read = inputStream.read(chunk);
                    // A negative count is end of stream, meaning the server closed the connection,
                    // and it is reported as code 8.
                    if (read < 0) {
                        LogUtils.debug("ReaderThread", "服务端主动关闭socket:");
                        reportException(8);
                        return;
                    }
                    if (read < 1) {
                        continue;
                    }
                    // For a partial read the bytes received are kept and the demand shrinks. With
                    // needed 10 and read 4, the next read asks for 6.
                    if (read < needed) {
                        allocate.put(chunk, 0, read);
                        needed -= read;
                        continue;
                    }
                    allocate.put(chunk);
                    if (this.frameDecoder != null) {
                        allocate.flip();
                        byte[] frame = new byte[allocate.limit()];
                        allocate.get(frame);
                        // While parseBytes returns 0 or less, it is called again with an empty
                        // array. Its first positive return becomes the next demand, so a return of
                        // 4 means the next read asks for 4 bytes.
                        for (needed = this.frameDecoder.parseBytes(frame); needed <= 0; needed = this.frameDecoder.parseBytes(new byte[0])) {
                            LogUtils.debug("ReaderThread", "run: ");
                        }
                    } else {
                        // Without a decoder the bytes are discarded and reading goes on one byte
                        // at a time.
                        needed = 1;
                    }
                    // Clearing the buffer means each parseBytes call receives only the bytes
                    // gathered since the previous call.
                    allocate.clear();
                }
            }
        } catch (SSLException e) {
            String stackTraceString = Log.getStackTraceString(e);
            LogUtils.error("ReaderThread", stackTraceString);
            // An SSL error whose trace mentions "Connection timed out", ignoring case, is treated
            // as a dead connection (code 8). Any other SSL error gives code 5.
            if (TextUtils.isEmpty(stackTraceString) || !stackTraceString.toLowerCase().contains("Connection timed out".toLowerCase())) {
                reportException(5);
            } else {
                LogUtils.error("ReaderThread", "IM长连接僵死了");
                reportException(8);
            }
        } catch (Exception e) {
            LogUtils.error("ReaderThread", Log.getStackTraceString(e));
            reportException(5);
        }
    }
}
