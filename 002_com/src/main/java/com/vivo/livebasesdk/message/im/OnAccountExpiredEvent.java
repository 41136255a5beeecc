/*
 * Has no fields or methods, so its type alone is all it carries to whoever receives it.
 */
package com.vivo.livebasesdk.message.im;

import androidx.annotation.Keep;

@Keep
public class OnAccountExpiredEvent {
}
