/*
 * Runnable that starts a video through CommonStartHelper.startVideo, using the context, URL and
 * video data captured at construction and a fixed false flag.
 */
package com.vivo.space.utils;

import android.content.Context;

import com.vivo.space.jsonparser.data.VideoData;

final class VideoPlayTask implements Runnable {
    final Context context;
    final VideoData videoData;
    final String videoUrl;

    VideoPlayTask(Context context, String str, VideoData videoData) {
        this.context = context;
        this.videoUrl = str;
        this.videoData = videoData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommonStartHelper.startVideo(this.context, this.videoUrl, false, this.videoData);
    }
}
