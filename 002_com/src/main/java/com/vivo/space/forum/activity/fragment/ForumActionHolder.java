/*
 * Immutable pair of a login-gated action type and an optional content callback. The one-argument
 * constructor leaves the callback null, so callers of getCallback must handle null.
 */
package com.vivo.space.forum.activity.fragment;

public final class ForumActionHolder {
    private final ActionWithLoginContent callback;
    private final ActionWithLoginType type;

    public ForumActionHolder(ActionWithLoginType actionWithLoginType) {
        this(actionWithLoginType, null);
    }

    public final ActionWithLoginContent getCallback() {
        return this.callback;
    }

    public final ActionWithLoginType getType() {
        return this.type;
    }

    public ForumActionHolder(ActionWithLoginType actionWithLoginType, ActionWithLoginContent actionWithLoginContent) {
        this.type = actionWithLoginType;
        this.callback = actionWithLoginContent;
    }
}
