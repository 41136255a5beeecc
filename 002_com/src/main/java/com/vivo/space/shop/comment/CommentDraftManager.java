/*
 * Keeps comment drafts in a key-value preference store as Gson JSON maps under three keys. Text
 * content and image lists are keyed by commit id, and per-order state is keyed by order id.
 * Readers parse the stored JSON on each call and return null when nothing is stored or parsing
 * fails, so callers must handle null. removeDrafts deletes commit ids from both per-commit maps
 * and one order from the state map, writing an empty string back when a map becomes empty. A
 * lazily created singleton exists, yet every other method shown is static.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.shop.comment.model.CommentOrderStateBean;
import com.vivo.space.shop.comment.uibean.CommentImageBean;

import commentnet.CommentContent;
import app.space.ui.ShopPreferences;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 本地草稿管理器。
 */
public final class CommentDraftManager {
    /**
     * The single instance is produced by create() when getInstance first asks sInstance for it.
     */
    private static ResettableLazy<CommentDraftManager> sInstance = new ResettableLazy<CommentDraftManager>() {
        @Override
        protected final CommentDraftManager create() {
            return new CommentDraftManager();
        }
    };
    private static final String TAG = "CommentDraftManager";
    private CommentDraftManager() {

    }

    public static CommentDraftManager getInstance() {
        return sInstance.get();
    }


    /**
     * removeCommitIds must not be null, since isEmpty is called on it first. An empty set returns
     * at once and leaves the order state untouched too. An empty or null orderId limits the
     * removal to the two per-commit maps.
     */
    public static void removeDrafts(final String orderId, final HashSet<String> removeCommitIds) {
        if (removeCommitIds.isEmpty()) {
            return;
        }

        removeDraftItems2("com.vivo.space.spkey.MAP_COMMIT_DRAFT", removeCommitIds);
        removeDraftItems2("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", removeCommitIds);

        if (!TextUtils.isEmpty(orderId)) {
            HashMap<String, CommentOrderStateBean> stateDraft = getStateDraft2();
            // The state map is rewritten only when the order really had an entry; otherwise the
            // stored string stays as it was.
            if ((stateDraft != null && !stateDraft.isEmpty()) && stateDraft.remove(orderId) != null) {
                try {
                    Gson gson = new Gson();
                    // An emptied map is saved as an empty string, which getStateDraft2 then reads
                    // as no draft and answers with null.
                    if (stateDraft.isEmpty()) {
                        ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_STATE_DRAFT", "");
                    } else {
                        String value = gson.toJson(stateDraft);
                        ShopPreferences.getInstance().putString("com.vivo.space.spkey.MAP_COMMIT_STATE_DRAFT", value);
                    }
                } catch (Exception e) {
                    LogUtils.error(TAG, "removeOrderStateDraft() orderId=" + orderId + " error=", e);
                }
            }
        }
    }

    /**
     * Parses the map under key with plain Object values, since only its keys matter here. It
     * removes each requested id and writes back only if something was removed. For example, stored
     * {"a":…, "b":…} with ids {"b", "c"} is saved as {"a":…}; with ids {"c"} nothing is written.
     * Parse errors are logged and the stored value is left alone.
     */
    private static void removeDraftItems2(String key, HashSet<String> needRemovekeys) {
        String cacheString = ShopPreferences.getInstance().getString(key, null);
        if (TextUtils.isEmpty(cacheString)) {
            return;
        }

        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            HashMap<String, Object> draftData = gson.fromJson(cacheString, listType);
            if (draftData == null || draftData.isEmpty()) {
                return;
            }

            boolean hasRemove = false;
            for (String needRemovekey : needRemovekeys) {
                Object value = draftData.remove(needRemovekey);
                if (value != null) {
                    hasRemove = true;
                }
            }

            if (hasRemove) {
                if (draftData.isEmpty()) {
                    ShopPreferences.getInstance().putString(key, "");
                } else {
                    String old = gson.toJson(draftData);
                    ShopPreferences.getInstance().putString(key, old);
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "removeDraftItems() spKey=" + key + " error=", e);
        }
    }

    /**
     * Each call returns a freshly parsed map, so changes to it persist only if written back, as
     * removeDrafts does.
     */
    public static HashMap<String, CommentOrderStateBean> getStateDraft2() {
        String stateStr = ShopPreferences.getInstance().getString("com.vivo.space.spkey.MAP_COMMIT_STATE_DRAFT", null);
        if (TextUtils.isEmpty(stateStr)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<HashMap<String, CommentOrderStateBean>>() {
            }.getType();
            HashMap<String, CommentOrderStateBean> draft = gson.fromJson(stateStr, listType);
            return draft;
        } catch (Exception e) {
            LogUtils.error(TAG, "getStateDraft() error=", e);
            return null;
        }
    }

    /**
     * Returns the commit-id to content map, or null when the key is absent or the JSON cannot be
     * parsed.
     */
    public static HashMap<String, CommentContent> getContentDraft2() {
        String commitDraftString = ShopPreferences.getInstance().getString("com.vivo.space.spkey.MAP_COMMIT_DRAFT", null);
        if (commitDraftString == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<HashMap<String, CommentContent>>() {
            }.getType();
            HashMap<String, CommentContent> draftData = gson.fromJson(commitDraftString, listType);
            return draftData;
        } catch (Exception e) {
            LogUtils.error(TAG, "getContentDraft() error=", e);
            return null;
        }
    }

    /**
     * Returns null for an empty order id, no stored state, or no entry for that order.
     */
    public static CommentOrderStateBean getOrderStateDraft(final String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }

        HashMap<String, CommentOrderStateBean> stateDraft = getStateDraft2();
        if (stateDraft == null) {
            return null;
        }

        CommentOrderStateBean stateBean = stateDraft.get(orderId);
        return stateBean;
    }

    /**
     * Returns the image lists per commit id, or null when nothing is stored or parsing fails.
     */
    public static HashMap<String, List<CommentImageBean>> getImageDraft2() {
        String imageCommitDraftString = ShopPreferences.getInstance().getString("com.vivo.space.spkey.MAP_IMAGE_COMMIT_DRAFT", null);
        if (TextUtils.isEmpty(imageCommitDraftString)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, List<CommentImageBean>>>() {
            }.getType();
            HashMap<String, List<CommentImageBean>> draftData = gson.fromJson(imageCommitDraftString, type);
            return draftData;
        } catch (Exception e) {
            LogUtils.error(TAG, "getImageDraft() error=", e);
            return null;
        }
    }
}
