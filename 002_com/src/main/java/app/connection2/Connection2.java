/*
 * Plain mutable holder. The constructor fixes name, offset and path, while length, state and token
 * start at 0, 0 and null until their setters run. The two Interpreter slots are filled by
 * setStream and read back by getStream, which can also close the slot it does not return.
 */
package app.connection2;

import org.tensorflow.lite.Interpreter;

import modeldownload.ModelManager;

/**
 * Holds one transfer's name, byte range, state and token, plus two Interpreter streams. When both streams
 * are set, the "in" stream wins.
 */
public final class Connection2 {
    private String name;
    private long offset;
    private long length;
    private int state;

    private String token;

    private Interpreter inStream;
    private Interpreter outStream;
    private String path;

    /**
     * offset arrives as an int and widens to long; length is not set here and stays 0 until
     * setLength is called.
     */
    public Connection2(String name, int offset, String path) {
        this.name = name;
        this.offset = offset;
        this.path = path;
    }

    public final String getName() {
        return this.name;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final long getLength() {
        return this.length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    /**
     * With closeWhenInStream true and inStream present, outStream is closed before inStream is
     * returned, so the caller must not use outStream afterward. When inStream is null, outStream
     * is returned as is (possibly null) and nothing is closed.
     */
    public final Interpreter getStream(boolean closeWhenInStream) {
        if (this.inStream != null) {
            if (closeWhenInStream) {
                ModelManager.getInstance();
                Interpreter stream = this.outStream;
                if (stream != null) {
                    stream.close();
                }
            }

            return this.inStream;
        } else {
            return this.outStream;
        }
    }

    /**
     * updateIn true writes the in slot and false the out slot. Passing null clears that slot, so
     * clearing inStream makes getStream fall back to outStream.
     */
    public final void setStream(Interpreter stream, boolean updateIn) {
        if (updateIn) {
            this.inStream = stream;
        } else {
            this.outStream = stream;
        }
    }
}
