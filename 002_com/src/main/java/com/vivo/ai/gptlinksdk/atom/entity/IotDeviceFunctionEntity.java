/*
 * Holds a chosen device function for an IoT query. It pairs a room-device id with a function name
 * and builds its display form in the constructor.
 */
package com.vivo.ai.gptlinksdk.atom.entity;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;
import com.vivo.ai.gptlinksdk.atom.shortcut.DisplayRepresentation;

@Keep
public class IotDeviceFunctionEntity extends Entity {

    public String roomDeviceId;
    public String deviceFunctionName;
    public boolean validate() {
        return false;
    }

    /**
     * Sets the entity id to "0" and the name to a fixed label. It then reuses that label as the
     * display title, with the function name as the next display field and an empty string as the
     * last.
     */
    public IotDeviceFunctionEntity(String roomDeviceId, String deviceFunctionName) {
        this.entityId = "0";
        this.entityName = "选择查询的功能";
        this.roomDeviceId = roomDeviceId;
        this.deviceFunctionName = deviceFunctionName;
        this.displayRepresentation = new DisplayRepresentation(entityId,"选择查询的功能",deviceFunctionName,"");
    }

}
