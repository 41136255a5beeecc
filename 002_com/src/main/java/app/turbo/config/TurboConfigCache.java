/*
 * Holds the parsed remote turbo configuration in memory and loads it lazily. Every getter first
 * calls ensureLoaded, which on first use parses the raw result saved by TurboConfigStore and
 * passes it to applyConfig; it passes an empty string instead when RenreNiaConfigStore reports it
 * is not available. Getters return the cache's live concurrent collections, not copies. reset
 * empties everything and clears the loaded flag, so the next getter parses the stored result
 * again.
 */
package app.turbo.config;

import androidx.annotation.NonNull;

import com.vivo.turbo.sp.ConfigStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import remoteconfig.RemoteConfigParser;
import web.cache.PageApiListBean;
import web.cache.ResConfig;
import web.cache.ServerInfo;
import web.cache.UrlRule;

public final class TurboConfigCache {
    /**
     * Volatile so that the unlocked first check in ensureLoaded sees a value set by another
     * thread.
     */
    private volatile boolean mLoaded = false;
    private final CopyOnWriteArrayList<ServerInfo> mRules = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UrlRule> mListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<String> mTags = new CopyOnWriteArrayList<>();
    private final Set<String> mWhitelist = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> mAllowed = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> mBlocked = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> mDisabled = Collections.synchronizedSet(new HashSet<>());
    private final CopyOnWriteArrayList<PageApiListBean> mItems = new CopyOnWriteArrayList<>();
    /**
     * UNKNOWN and FALSE both make isEnabled return false; only a resolved config turns it TRUE.
     */
    private ConfigStatus mEnabledStatus = ConfigStatus.UNKNOWN;
    private int[] mIds = new int[0];
    private ConfigStatus mForceStatus;

    public TurboConfigCache() {
        this.mForceStatus = ConfigStatus.UNKNOWN;
    }

    /**
     * Double-checked loading: the lock lets one thread parse while the others wait, and the inner
     * check stops a waiting thread from parsing again after the first thread has finished.
     */
    private void ensureLoaded() {
        if (!this.mLoaded) {
            synchronized(this) {
                if (!this.mLoaded) {
                    this.applyConfig(RemoteConfigParser.parseRemoteConfig(!RenreNiaConfigStore.getInstance().isAvailable() ? "" : TurboConfigStore.InstanceHolder.INSTANCE.getTurboConfigRawResult()));
                }
            }
        }

        this.mLoaded = true;
    }

    /**
     * Returns the stored array itself, so callers share it with the cache.
     */
    public final int[] getIds() {
        this.ensureLoaded();
        return this.mIds;
    }

    @NonNull
    public final CopyOnWriteArrayList<PageApiListBean> getItems() {
        this.ensureLoaded();
        return this.mItems;
    }

    @NonNull
    public final CopyOnWriteArrayList<UrlRule> getListeners() {
        this.ensureLoaded();
        return this.mListeners;
    }

    @NonNull
    public final CopyOnWriteArrayList<ServerInfo> getRules() {
        this.ensureLoaded();
        return this.mRules;
    }

    @NonNull
    public final CopyOnWriteArrayList<String> getTags() {
        this.ensureLoaded();
        return this.mTags;
    }

    @NonNull
    public final Set<String> getDisabledKeys() {
        this.ensureLoaded();
        return this.mDisabled;
    }

    @NonNull
    public final Set<String> getAllowedKeys() {
        this.ensureLoaded();
        return this.mAllowed;
    }

    @NonNull
    public final Set<String> getBlockedKeys() {
        this.ensureLoaded();
        return this.mBlocked;
    }

    @NonNull
    public final Set<String> getWhitelist() {
        this.ensureLoaded();
        return this.mWhitelist;
    }

    public final boolean isForceEnabled() {
        this.ensureLoaded();
        return this.mForceStatus == ConfigStatus.TRUE;
    }

    public final boolean isEnabled() {
        this.ensureLoaded();
        return this.mEnabledStatus == ConfigStatus.TRUE;
    }

    /**
     * Statuses become FALSE rather than UNKNOWN, but both read as false; with mLoaded cleared, the
     * next getter reloads from the store.
     */
    public final void reset() {
        synchronized(this) {
            this.mLoaded = false;
            this.mRules.clear();
            this.mListeners.clear();
            this.mTags.clear();
            this.mDisabled.clear();
            this.mBlocked.clear();
            this.mWhitelist.clear();
            this.mAllowed.clear();
            this.mEnabledStatus = ConfigStatus.FALSE;
            this.mIds = new int[0];
            this.mForceStatus = ConfigStatus.FALSE;
            this.mItems.clear();
        }

    }

    /**
     * Each collection is cleared, then refilled from its ResConfig field only when that field is
     * non-null and non-empty. A null config leaves every collection empty, ids an empty array and
     * both statuses FALSE. Because mLoaded is set first, a direct call also stops ensureLoaded
     * from parsing the stored result later.
     */
    public final void applyConfig(ResConfig remoteConfig) {
        this.mLoaded = true;
        this.mRules.clear();
        if (remoteConfig != null && remoteConfig.hostInfos != null && !remoteConfig.hostInfos.isEmpty()) {
            this.mRules.addAll(remoteConfig.hostInfos);
        }

        this.mListeners.clear();
        if (remoteConfig != null && remoteConfig.rules != null && !remoteConfig.rules.isEmpty()) {
            this.mListeners.addAll(remoteConfig.rules);
        }

        // whiteUrls feed mTags here, and blackUrls feed mWhitelist below, so getTags and
        // getWhitelist return those fields.
        this.mTags.clear();
        if (remoteConfig != null && remoteConfig.whiteUrls != null && !remoteConfig.whiteUrls.isEmpty()) {
            this.mTags.addAll(remoteConfig.whiteUrls);
        }

        this.mWhitelist.clear();
        if (remoteConfig != null && remoteConfig.blackUrls != null && !remoteConfig.blackUrls.isEmpty()) {
            this.mWhitelist.addAll(remoteConfig.blackUrls);
        }

        // hostWhitelist backs getAllowedKeys, apiPrefixes backs getBlockedKeys and pagePrefixes
        // backs getDisabledKeys.
        this.mAllowed.clear();
        if (remoteConfig != null && remoteConfig.hostWhitelist != null && !remoteConfig.hostWhitelist.isEmpty()) {
            this.mAllowed.addAll(remoteConfig.hostWhitelist);
        }

        this.mBlocked.clear();
        if (remoteConfig != null && remoteConfig.apiPrefixes != null && !remoteConfig.apiPrefixes.isEmpty()) {
            this.mBlocked.addAll(remoteConfig.apiPrefixes);
        }

        this.mDisabled.clear();
        if (remoteConfig != null && remoteConfig.pagePrefixes != null && !remoteConfig.pagePrefixes.isEmpty()) {
            this.mDisabled.addAll(remoteConfig.pagePrefixes);
        }

        this.mItems.clear();
        if (remoteConfig != null && remoteConfig.apiLists != null && !remoteConfig.apiLists.isEmpty()) {
            this.mItems.addAll(remoteConfig.apiLists);
        }

        this.mEnabledStatus = ConfigStatus.FALSE;
        this.mIds = new int[0];
        // The codes array is taken by reference as it stands, and resolved sets the enabled
        // status.
        if (remoteConfig != null) {
            this.mEnabledStatus = remoteConfig.resolved ? ConfigStatus.TRUE : ConfigStatus.FALSE;
            this.mIds = remoteConfig.codes;
        }

        this.mForceStatus = ConfigStatus.FALSE;
        // ready decides the status that isForceEnabled reports.
        if (remoteConfig != null) {
            this.mForceStatus = remoteConfig.ready ? ConfigStatus.TRUE : ConfigStatus.FALSE;
        }

    }
}
