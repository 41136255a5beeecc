/*
 * Pairs a bitmap with its timestamp; the natural order is ascending timestamp, so sorting a list
 * of these puts the frames in time order, and Long.compare avoids the overflow a subtraction could
 * hit.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;

public class TrackFrameBean implements Comparable<TrackFrameBean>{

    public Bitmap bitmap;
    public long timestamp;

    public TrackFrameBean() {
    }

    public TrackFrameBean(Bitmap bitmap, long timestamp) {
        this.bitmap = bitmap;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(TrackFrameBean o) {
        return Long.compare(this.timestamp, o.timestamp);
    }
}
