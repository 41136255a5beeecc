package app.network3;

import android.view.View;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.live.api.LiveWindowService;

/**
 * Click handler holding the same four values as the start listener. On click it calls
 * LiveWindowService.showLiveFloatingWindow, not an explicit stop call.
 */
public final class LiveWindowStopClickListener implements View.OnClickListener {
  public final LiveWindowService service;
  
  public final LiveStreamActivity activity;
  
  public final String roomId;
  
  public final String streamUrl;
  
  public LiveWindowStopClickListener(LiveWindowService service, LiveStreamActivity activity, String roomId, String streamUrl) {
    this.service = service;
    this.activity = activity;
    this.roomId = roomId;
    this.streamUrl = streamUrl;
  }
  
  @Override
  public final void onClick(View view) {
    LiveWindowService.showLiveFloatingWindow(this.service, this.activity, this.roomId, this.streamUrl);
  }
}
