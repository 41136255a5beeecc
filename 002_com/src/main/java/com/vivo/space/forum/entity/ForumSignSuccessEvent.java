/*
 * Carries a sign state value as an event object, fixed at construction.
 */
package com.vivo.space.forum.entity;

public class ForumSignSuccessEvent {
    private int mSignState;

    public ForumSignSuccessEvent(int state) {
        this.mSignState = state;
    }
}
