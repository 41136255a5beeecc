/*
 * Holds three mutable flags, all false after construction; expanded and selected feed one combined
 * check, while dirty is only read and written directly.
 */
package com.vivo.space.component;

public final class BooleanFlags {
    private boolean expanded;
    private boolean selected;
    private boolean dirty;

    public BooleanFlags() {
        this.expanded = false;
        this.selected = false;
        this.dirty = false;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final boolean getDirty() {
        return this.dirty;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns true unless both expanded and selected are false; dirty plays no part.
     */
    public final boolean isExpandedOrSelected() {
        return this.expanded || this.selected;
    }
}
