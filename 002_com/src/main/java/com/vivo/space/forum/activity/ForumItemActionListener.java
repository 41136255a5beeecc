/*
 * Receives the two actions a forum image-post item can raise: an action that may carry the clicked
 * view, and a menu request. A nested helper raises the action without a view.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;

public interface ForumItemActionListener {
    void onItemAction(ForumPostShowImageEntity entity, View view);

    void onItemMenu(ForumPostShowImageEntity entity);

    /**
     * 以 null View 调用 onItemAction。
     */
    final class ItemActionHelper {
        public static void dispatchItemAction(ForumItemActionListener listener, ForumPostShowImageEntity entity) {
            listener.onItemAction(entity, null);
        }
    }
}
