package app.network3;

import com.vivo.livebasesdk.LiveStreamActivity;

/**
 * Callback carrying a live stream's room, URL, ratio, extra text and flag.
 */
public interface LiveStreamListener {
  void onStreamStateChanged(LiveStreamActivity liveStreamActivity, String roomId, String streamUrl, float ratio, String extra, boolean enabled);
}
