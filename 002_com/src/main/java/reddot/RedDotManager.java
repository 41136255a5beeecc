/*
 * Keeps one RedDotInfo per type in typeOrder and updates those shared objects in place from server
 * counts (triggerByServer2) and user clicks (triggerByClick). Notifications are posted to the main
 * thread and delivered to the single listener registered for that type, if there is one. refresh
 * replays the last server value, which is 0 before any server trigger.
 */
package reddot;

import android.os.Handler;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ResettableLazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RedDotManager {
    /**
     * Bound to the main looper, so listeners run on the main thread whichever thread triggered the
     * change.
     */
    private Handler mainHandler = new Handler(BaseApplication.getInstance().getMainLooper());
    private HashMap<Integer, RedDotInfo> infoMap;
    private HashMap<Integer, RedDotListener> listenerMap;
    public static final int DOT_TYPE_QAREVIEW = 1;
    public static final int DOT_TYPE_BUY_SUGGESTION = 2;
    public static final int DOT_TYPE_MORE_PRODUCT = 3;
    public static final int DOT_TYPE_PRODUCT_DETAIL = 7;
    public static final int DOT_TYPE_MY_APPOINTMENT = 8;
    private static int serverUpdateType;
    /**
     * This shared lock is held only while posting; the counts, flags and maps are read and written
     * without it.
     */
    private static final byte[] lock = new byte[0];
    //按此顺序依次处理各类型红点
    private static final int[] typeOrder = {DOT_TYPE_MY_APPOINTMENT, DOT_TYPE_PRODUCT_DETAIL, DOT_TYPE_BUY_SUGGESTION, DOT_TYPE_MORE_PRODUCT, DOT_TYPE_QAREVIEW};

    private static ResettableLazy instanceHolder = new ResettableLazy() {
        @Override
        protected Object create() {
            return new RedDotManager();
        }
    };

    public interface RedDotListener {
        /**
         * 数据发生变化
         *
         * @param type       红点类型
         * @param redDotInfo 红点信息
         */
        void onDataChanged(int type, RedDotInfo redDotInfo);
    }

    private RedDotManager() {
        this.infoMap = new HashMap();
        this.listenerMap = new HashMap();
        //父级关系：1 为顶层，2、3 的父级为 1，7 的父级为 3
        for (int type : typeOrder) {
            RedDotInfo info = new RedDotInfo();
            info.type = type;
            // The resulting parents are 1 for types 2 and 3, 3 for type 7, and 0 for type 1. Type
            // 8 matches no case, so its parentType also stays 0, and since infoMap holds no type
            // 0, clicking 1 or 8 activates no parent.
            switch (type) {
                case DOT_TYPE_QAREVIEW: {
                    info.parentType = 0;
                    List children = new ArrayList();
                    children.add(DOT_TYPE_BUY_SUGGESTION);
                    children.add(DOT_TYPE_MORE_PRODUCT);
                    break;
                }
                case DOT_TYPE_BUY_SUGGESTION: {
                    info.parentType = DOT_TYPE_QAREVIEW;
                    List children = new ArrayList();
                    children.add(DOT_TYPE_BUY_SUGGESTION);
                    break;
                }
                case DOT_TYPE_MORE_PRODUCT: {
                    info.parentType = DOT_TYPE_QAREVIEW;
                    List children = new ArrayList();
                    children.add(DOT_TYPE_PRODUCT_DETAIL);
                    break;
                }
                case DOT_TYPE_PRODUCT_DETAIL: {
                    info.parentType = DOT_TYPE_MORE_PRODUCT;
                    break;
                }
            }
            this.infoMap.put(type, info);
        }
    }

    public static RedDotManager getInstance() {
        return (RedDotManager) instanceHolder.get();
    }

    public static int getServerUpdateType() {
        return serverUpdateType;
    }

    /**
     * Returns null for a type not in typeOrder; otherwise it returns the live object the manager
     * keeps changing.
     */
    public final RedDotInfo getInfo(int type) {
        return this.infoMap.get(type);
    }

    private void notifyDataChanged(int type, RedDotInfo redDotInfo) {
        synchronized (lock) {
            // The listener is looked up when the task runs, not when it is posted, so a listener
            // registered or removed in between decides who is told.
            mainHandler.post(() -> {
                StringBuilder sb = new StringBuilder("notifyDataChanged ");
                int type2 = type;
                android.support.v4.media.a_2.b(sb, type2, "RedDotManager");
                RedDotListener listener = listenerMap.get(type2);
                if (listener != null) {
                    listener.onDataChanged(type2, redDotInfo);
                }
            });
        }
    }


    /**
     * Example: update=2 walks 8, 7, 3, 2, 1. Types 8, 7 and 3 move to 2, types 2 and 1 are forced
     * to 0, and each one notifies only if handleNumChange allows it.
     */
    public final void triggerByServer2(int update) {
        androidx.constraintlayout.widget.b_2.b(update, "triggerByServer() update=", "RedDotManager");
        if (update != serverUpdateType) {
            serverUpdateType = update;
        }
        for (int type : typeOrder) {
            RedDotInfo info = infoMap.get(Integer.valueOf(type));
            if (info == null) {
                continue;
            }

            switch (type) {
                case DOT_TYPE_QAREVIEW: {
                    handleNumChange(type, 0, info);
                    break;
                }
                case DOT_TYPE_BUY_SUGGESTION: {
                    handleNumChange(type, 0, info);
                    break;
                }
                case DOT_TYPE_MORE_PRODUCT: {
                    handleNumChange(type, update, info);
                    break;
                }
                case DOT_TYPE_PRODUCT_DETAIL: {
                    handleNumChange(type, update, info);
                    break;
                }
                case DOT_TYPE_MY_APPOINTMENT: {
                    handleNumChange(type, update, info);
                    break;
                }
            }
        }
    }
    /**
     * Example: a count going from 0 to 3 with isActive false and hasShowed true resets hasShowed
     * and then notifies. The same rise with isActive true keeps hasShowed and sends nothing,
     * except for type 1, which notifies on every change. An equal count returns early, and a drop
     * keeps both flags.
     */
    private void handleNumChange(int type, int newDotNum, RedDotInfo info) {
        LogUtils.debug("RedDotManager", "handleNumChange: data before " + info.toString());
        if (newDotNum == info.dotNum) {
            return;
        }
        if (newDotNum > info.dotNum) {
            if (!info.isActive) {
                info.hasShowed = false;
            }
        }
        info.dotNum = newDotNum;
        // Set on the first count change only and never cleared, even when the count later returns
        // to 0.
        if (info.firstShowTime == 0) {
            info.firstShowTime = System.currentTimeMillis();
        }
        LogUtils.debug("RedDotManager", "handleNumChange: data after " + info.toString());
        if (!info.isActive && !info.hasShowed || type == DOT_TYPE_QAREVIEW) {
            notifyDataChanged(type, info);
        }
    }

    /**
     * A click also marks the parent active, one level only: clicking 7 activates 3 but not 1.
     * Passing false clears only this type's isActive and leaves hasShowed and the parent
     * unchanged. Unlike handleNumChange, this notifies the listener in both cases.
     */
    public final void triggerByClick(int type, boolean isActive) {
        RedDotInfo info = infoMap.get(type);
        if (info == null) {
            return;
        }
        LogUtils.debug("RedDotManager", "triggerByClick: data before " + info.toString());
        info.isActive = isActive;
        if (isActive) {
            RedDotInfo parentInfo = infoMap.get(info.parentType);
            if (parentInfo != null) {
                parentInfo.isActive = true;
            }
            if (!info.hasShowed) {
                info.hasShowed = true;
            }
        }
        LogUtils.debug("RedDotManager", "triggerByClick: data after " + info.toString());
        notifyDataChanged(type, info);
    }

    public final void registerListener(RedDotListener redDotListener, int type) {
        // One listener per type; registering again replaces the previous one.
        this.listenerMap.put(type, redDotListener);
    }

    public final void unregisterListener(int type) {
        this.listenerMap.remove(type);
    }

    public final void refresh() {
        triggerByServer2(serverUpdateType);
    }
}
