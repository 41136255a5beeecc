package com.vivo.space.forum.activity;

/**
 * The state of the post page that its rows read while they bind.
 */
public interface PostInfo {
    /**
     * True while the page shows the post for review (the adopt tips showing): rows then leave
     * their author, labels and images inert.
     */
    boolean isAdoptTipsVisible();
}
