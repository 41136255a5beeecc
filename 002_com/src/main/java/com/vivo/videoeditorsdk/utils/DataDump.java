/*
 * Dumps raw bytes, such as PCM audio, into a file on external storage for inspection. Either
 * constructor opens one truncating FileOutputStream held in fileDumpStream; each writeData call
 * appends to it, and close or finalize releases it. If opening fails, the stream stays null and
 * every later write is skipped without any error reaching the caller.
 */
package com.vivo.videoeditorsdk.utils;

import androidx.constraintlayout.core.state.g_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 将数据写到文件的辅助类
 */
public class DataDump {
    String TAG = "DataDump";

    FileOutputStream fileDumpStream = null;
    File dumpFile;

    public DataDump() {
        File dumpPath = new File("/sdcard/VideoEditor");
        try {
            // createTempFile puts a unique number between the prefix and the suffix, so each
            // instance gets a new file instead of overwriting an earlier dump.
            dumpFile = File.createTempFile("audiodump", ".pcm", dumpPath);
            fileDumpStream = new FileOutputStream(dumpFile, false);
            Logger.v(TAG, "dump file "+dumpFile.getAbsolutePath());
        } catch (IOException e) {
            g_2.a("constructor exception ", e, TAG);
        }
    }

    public DataDump(String dumpPath) {
        dumpFile = new File(dumpPath);
        File parentFile = dumpFile.getParentFile();
        if (!parentFile.exists()) parentFile.mkdirs();
        try {
            dumpFile.createNewFile();
            fileDumpStream = new FileOutputStream(dumpFile, false);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "constructor first exception "+e);
        } catch (IOException e) {
            g_2.a("constructor second exception ", e, TAG);
        }
    }

    public void close() {
        try {
            if (fileDumpStream != null) {
                fileDumpStream.close();
                // Clearing the field turns a second close, any later write and finalize into
                // no-ops.
                fileDumpStream = null;
            }
        } catch (IOException e) {
            g_2.a("close exception ", e, TAG);
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (fileDumpStream != null) fileDumpStream.close();
        super.finalize();
    }

    public void writeData(byte[] data, int numBytes) {
        try {
            if (fileDumpStream != null) {
                fileDumpStream.write(data, 0, numBytes);
            }
        } catch (IOException e) {
            g_2.a("writeData exception ", e, TAG);
        }
    }

    public void writeData(ByteBuffer byteBuffer, int numBytes) {
        // Writes from index 0 of the backing array, whatever the buffer's position, so the buffer
        // must be array-backed.
        writeData(byteBuffer.array(), numBytes);
    }

}
