/*
 * Holds a selected IoT device as a room plus a device name, with a fixed entity id and label set
 * in the constructor.
 */
package com.vivo.ai.gptlinksdk.atom.entity;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;
import com.vivo.ai.gptlinksdk.atom.shortcut.DisplayRepresentation;

@Keep
public class IotRoomDeviceEntity extends Entity {
    public String deviceRoom;
    public String roomDeviceName;
    public boolean validate() {
        return false;
    }

    /**
     * The entity id is always "1", distinct from the "0" used by the device-function entity. The
     * display representation takes the room and the device name as its last two fields.
     */
    public IotRoomDeviceEntity(String deviceRoom, String roomDeviceName) {
        entityName = "选择设备";
        this.entityId = "1";
        this.deviceRoom = deviceRoom;
        this.roomDeviceName = roomDeviceName;
        this.displayRepresentation = new DisplayRepresentation(entityId,"选择设备",deviceRoom,roomDeviceName);
    }

}
