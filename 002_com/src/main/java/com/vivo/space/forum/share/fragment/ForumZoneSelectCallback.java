package com.vivo.space.forum.share.fragment;

/**
 * Receives the zone picked in the zone list: its name and its forum id.
 */
public interface ForumZoneSelectCallback {
    void onZoneSelected(String name, String forumId);
}
