/*
 * Event with no data; a receiver can tell it apart only by its type.
 */
package com.vivo.livebasesdk.event;

import androidx.annotation.Keep;

@Keep
public class OnUserLeaveHintEvent {
}
