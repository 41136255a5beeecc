/*
 * Holds a keyed set of mentioned users, plus loaded and visibility flags. The key is fixed at
 * construction, while the user map, unique id and extra info are filled later through setters and
 * stay null until then. onTrigger marks the entity loaded and hide makes it invisible; nothing
 * here can undo either change.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

import java.util.Map;

import forum.delegate.OnActionListener;

public final class AtUsersEntity implements OnActionListener, NamedItem {
    private Map<String, AtUserBean> atUsers;
    private String extraInfo;
    private boolean hasLoaded = false;
    private boolean isVisible = true;
    private String key;
    private String uniqueId;

    public AtUsersEntity(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final Map<String, AtUserBean> getAtUsers() {
        return this.atUsers;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through getAtUsers.
     */
    public final void setAtUsers(Map<String, AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final boolean isLoaded() {
        return this.hasLoaded;
    }

    @Override
    public final void onTrigger() {
        this.hasLoaded = true;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final void hide() {
        this.isVisible = false;
    }

    /**
     * Reports the unique id as the name, so it is null until setUniqueId runs.
     */
    @Override
    @Nullable
    public final String getName() {
        return this.uniqueId;
    }
}
