/*
 * Runs one countdown tick. First it calls onUpdate on every non-null callback in the adapter's
 * updater map. Then it goes over the map again and removes each entry whose comment's start time
 * is not after its end time, updating it once more before removal.
 */
package com.vivo.space.shop.comment.view;

import com.vivo.space.lib.utils.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CountdownUpdateRunnable implements Runnable {
    public final CountdownTask task;

    public CountdownUpdateRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Set entries = CommentGoodsListAdapter.getUpdaters(task.adapter).entrySet();
        for (Map.Entry entry : (Set<Map.Entry>) entries) {
            CommentGoodsListAdapter.CountdownCallback callback = (CommentGoodsListAdapter.CountdownCallback) entry.getValue();
            if (callback != null) {
                callback.onUpdate();
            }
        }

        // 倒计时结束的条目最后刷新一次后移除
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            CommentGoodsListAdapter.CountdownCallback callback =
                    (CommentGoodsListAdapter.CountdownCallback) ((Map.Entry) iterator.next()).getValue();
            if (callback != null && callback.getComment() != null
                    && callback.getComment().getStartTime() - callback.getComment().getEndTime() <= 0L) {
                LogUtils.error("startCountdown", "删除倒计时");
                callback.onUpdate();
                iterator.remove();
            }
        }
    }
}
