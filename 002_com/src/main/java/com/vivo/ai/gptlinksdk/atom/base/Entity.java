package com.vivo.ai.gptlinksdk.atom.base;

import com.vivo.ai.gptlinksdk.atom.shortcut.DisplayRepresentation;

/** A value the assistant filled in for a skill slot; each kind says when its content is usable. */
public abstract class Entity {

    /** Id of the slot value within its skill. */
    public String entityId;
    /** Title shown for the slot. */
    public String entityName;
    /** How the value is shown to the user. */
    public DisplayRepresentation displayRepresentation;

    /** True when the entity holds what its skill needs. */
    public abstract boolean validate();
}
