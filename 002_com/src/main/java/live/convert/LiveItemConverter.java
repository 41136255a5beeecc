/*
 * Builds the live SDK's BaseLiveItem from a VivoLiveRoomInfo by copying six room fields.
 */
package live.convert;

import com.vivo.livebasesdk.bean.BaseLiveItem;
import com.vivo.livebasesdk.bean.VivoLiveRoomInfo;

/**
 * Convert vivo live room info to BaseLiveItem.
 */
public final class LiveItemConverter {
    /**
     * Passes position, room id, stream URL, IM room id, status and content mode in that order; a
     * null argument throws NullPointerException.
     */
    public static BaseLiveItem toLiveItem(VivoLiveRoomInfo vivoLiveRoomInfo) {
        return new BaseLiveItem(vivoLiveRoomInfo.getPosition(), vivoLiveRoomInfo.getRoomId(),
                vivoLiveRoomInfo.getStreamUrl(), vivoLiveRoomInfo.getImRoomId(),
                vivoLiveRoomInfo.getStatus(), vivoLiveRoomInfo.getContentMode());
    }
}
