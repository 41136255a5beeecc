/*
 * General-purpose entity with an optional string value and display data built from an id, name,
 * description and category.
 */
package com.vivo.ai.gptlinksdk.atom.entity.shortcut;

import androidx.annotation.Keep;

import com.vivo.ai.gptlinksdk.atom.base.Entity;
import com.vivo.ai.gptlinksdk.atom.shortcut.DisplayRepresentation;

@Keep
public class NormalEntity extends Entity {
    public String value;

    public NormalEntity() {
    }

    /**
     * Category is passed to the display representation before description, the reverse of this
     * constructor's own parameter order.
     */
    public NormalEntity(String entityId, String name, String description, String category) {
        this.entityId = entityId;
        this.displayRepresentation = new DisplayRepresentation(entityId, name, category, description);
    }

    /**
     * Same as the four-argument form, with useCommand appended as a fifth display argument. The
     * no-argument form leaves both the id and the display data unset.
     */
    public NormalEntity(String entityId, String name, String description, String category,String useCommand) {
        this.entityId = entityId;
        this.displayRepresentation = new DisplayRepresentation(entityId, name, category, description,useCommand);
    }

    @Override
    public boolean validate() {
        return false;
    }
}
