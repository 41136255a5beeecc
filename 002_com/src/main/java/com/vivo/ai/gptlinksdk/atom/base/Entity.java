package com.vivo.ai.gptlinksdk.atom.base;

/** A value the assistant filled in for a skill slot; each kind says when its content is usable. */
public abstract class Entity {

    /** True when the entity holds what its skill needs. */
    public abstract boolean validate();
}
