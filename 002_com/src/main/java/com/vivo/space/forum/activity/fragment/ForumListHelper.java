/*
 * Small static helpers for map, regex-match and atomic-field work, plus an error listener that
 * shows the message as a toast.
 */
package com.vivo.space.forum.activity.fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import callbacks.ErrorListener;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.service.customservice.aillm.FakeFlowUtil;

import kotlin.text.MatchResult;

public final class ForumListHelper implements ErrorListener {
    /**
     * Always puts a new empty list under the key, replacing any existing value, and returns that
     * new list.
     */
    public static ArrayList getOrCreateList(LinkedHashMap linkedHashMap, Object key) {
        ArrayList answer = new ArrayList();
        linkedHashMap.put(key, answer);
        return answer;
    }

    /**
     * Sets the current index to the last index of the match plus the extra. A match spanning 3..7
     * with extra 1 gives 8.
     */
    public static void handleMatchEnd(MatchResult result, int endIndexExtra) {
        int startIndex = result.getRange().getLast() + endIndexExtra;
        FakeFlowUtil.setCurrentIndex(startIndex);
    }

    /**
     * Retries compareAndSet while the field still holds the expected value. Returns true on
     * success and false once a different value is observed.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, Object owner, Object obj, Object next) {
        do {
            if (updater.compareAndSet(owner, obj, next)) {
                return true;
            }
        } while (updater.get(owner) == obj);
        return false;
    }

    @Override // callbacks.ErrorListener
    public void onError(int code, String errorMsg) {
        ForumExtend.showToast(null, errorMsg);
    }
}
