/*
 * Keeps the state a custom-service chat list shares: a task list, the recycler view and adapter
 * given to the constructor, and collaborator fields that subclasses set.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.widget.customservice.CtsAdapter;
import com.vivo.space.service.widget.customservice.CtsRecyclerView;

import app.obveto.NetConnectTask;

import java.util.ArrayList;

public class BaseCustomServiceList {
    protected ArrayList<NetConnectTask> items = new ArrayList<>();
    protected int position = 0;
    protected CtsRecyclerView recyclerView;
    protected CtsAdapter adapter;
    protected CouponTipController presenter;
    protected CtsShopDataManager callback;

    protected CtsChatViewHelper loader;

    public BaseCustomServiceList(CtsRecyclerView ctsRecyclerView, CtsAdapter ctsAdapter) {
        recyclerView = ctsRecyclerView;
        adapter = ctsAdapter;
    }

    /**
     * Drops the first task whose tag equals i as decimal text (7 matches "7"); breaking right
     * after the removal stops iteration over the changed list, and no match leaves the list
     * unchanged.
     */
    protected final void removeById(int i) {
        String id = String.valueOf(i);
        ArrayList<NetConnectTask> items = this.items;
        for (NetConnectTask task : items) {
            if (id.equals(task.getTag())) {
                items.remove(task);
                break;
            }
        }
    }
}
