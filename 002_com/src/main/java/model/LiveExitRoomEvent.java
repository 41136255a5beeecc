package model;

import androidx.annotation.Keep;

/**
 * Asks the live stream screen to mute its room and close. Has no fields, so the event's type
 * alone is the message.
 */
@Keep
public class LiveExitRoomEvent {
}
