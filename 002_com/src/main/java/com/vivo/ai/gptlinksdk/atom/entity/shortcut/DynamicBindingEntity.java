/*
 * Describes a device bound at runtime by its category, id and name.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;

@Keep
public class DynamicBindingEntity extends Entity {
    public String deviceId;
    public String deviceName;
    public String category;


    @Override
    public boolean validate() {
        return false;
    }

    /**
     * The device id doubles as the entity id, so two instances built for the same device share one
     * entityId.
     */
    public DynamicBindingEntity(String category, String deviceId, String deviceName) {
        this.category = category;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.entityId = deviceId;
    }
}
