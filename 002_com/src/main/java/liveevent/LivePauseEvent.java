package liveevent;

import androidx.annotation.Keep;

/**
 * Stops playback: the visible live page releases its player. Sent when the live screen stops
 * while background play is off. Has no fields, so the event's type alone is the message.
 */
@Keep
public class LivePauseEvent {
}
