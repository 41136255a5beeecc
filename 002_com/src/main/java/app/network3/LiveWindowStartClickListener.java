package app.network3;

import android.view.View;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.live.api.LiveWindowService;

/**
 * Click handler that stores a live window service, activity, room id and stream URL. When the view
 * is clicked, it shows the live floating window again through
 * LiveWindowService.showLiveFloatingWindowAgain.
 */
public final class LiveWindowStartClickListener implements View.OnClickListener {
  public final LiveWindowService service;
  
  public final LiveStreamActivity activity;
  
  public final String roomId;
  
  public final String streamUrl;
  
  public LiveWindowStartClickListener(LiveWindowService service, LiveStreamActivity activity, String roomId, String streamUrl) {
    this.service = service;
    this.activity = activity;
    this.roomId = roomId;
    this.streamUrl = streamUrl;
  }
  
  @Override
  public final void onClick(View view) {
    LiveWindowService.showLiveFloatingWindowAgain(this.service, this.activity, this.roomId, this.streamUrl);
  }
}
