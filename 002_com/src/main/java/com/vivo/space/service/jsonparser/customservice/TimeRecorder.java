/*
 * Keeps one wall-clock time in milliseconds. markNow records the current time, and reset puts it
 * back to 0.
 */
package com.vivo.space.service.jsonparser.customservice;

public class TimeRecorder {
    private long timestamp = 0;

    public long getTimestamp(){
        return timestamp;
    }

    public void reset(){
        timestamp = 0;
    }

    public void markNow(){
        timestamp = System.currentTimeMillis();
    }
}
