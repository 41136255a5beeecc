/*
 * Accumulates the calls for one actionId between sends: a call count, the non-null actions, and a
 * map of keys to their largest timestamp. ActionReporter merges calls in, copies the lists, then
 * resets the record.
 */
package com.vivo.pointsdk.core.report;

import android.util.Pair;

import com.vivo.pointsdk.bean.ActionBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class PendingActionRecord {
    private ArrayList actionList = new ArrayList();
    /**
     * Starts at 1 because a record is created for the call that triggers it.
     */
    private int count = 1;
    private long createTime = System.currentTimeMillis();
    private HashMap pairs = new HashMap();

    public final void addAction(ActionBean actionEntity) {
        if (actionEntity != null) {
            this.actionList.add(actionEntity);
        }
    }

    /**
     * Returns the live list; ActionReporter copies it before reset clears it.
     */
    public final ArrayList getActions() {
        return this.actionList;
    }

    public final int getCount() {
        return this.count;
    }

    public final HashMap getPairs() {
        return this.pairs;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final void incrementCount() {
        this.count++;
    }

    // keeps the largest value seen for each key
    public final void putPair(Pair<String, Long> pair) {
        if (pair != null) {
            String openId = (String) pair.first;
            long time = ((Long) pair.second).longValue();

            HashMap map = this.pairs;
            Long Itime = (Long) map.get(openId);

            // With 100 stored, 90 is ignored and 120 replaces it.
            if (Itime == null || time > Itime.longValue()) {
                map.put(openId, ((Long) pair.second));
            }
        }
    }

    public final void reset() {
        this.count = 0;
        this.createTime = System.currentTimeMillis();
        this.actionList.clear();
        this.pairs.clear();
    }
}
