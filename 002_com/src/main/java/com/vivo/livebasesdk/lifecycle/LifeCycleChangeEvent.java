/*
 * Wraps one int state value in an object; @Keep keeps code shrinking from removing or renaming the
 * class.
 */
package com.vivo.livebasesdk.lifecycle;

import androidx.annotation.Keep;

@Keep
public class LifeCycleChangeEvent {
    public int state;

    public LifeCycleChangeEvent(int state) {
        this.state = state;
    }
}
