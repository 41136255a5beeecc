/*
 * Runnable that carries one message from the captcha page, through the bridge it holds, to the
 * Weex component and fires it there as a component event.
 */
package com.vivo.vmix.component;

import java.util.HashMap;
import java.util.Map;

final class EventDispatchTask implements Runnable {
    final VmixCaptchaBridge bridge;
    final String eventName;
    final String eventData;

    EventDispatchTask(VmixCaptchaBridge bridge, String eventName, String eventData) {
        this.bridge = bridge;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final void run() {
        VmixCaptchaBridge captchaBridge = this.bridge;
        // Names the component never registered are dropped; a registered one fires with the raw
        // string stored under the single key data.
        if (captchaBridge.component.getEvents().contains(eventName)) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("data", eventData);
            captchaBridge.component.fireEvent(eventName, parameters);
        }
    }
}
