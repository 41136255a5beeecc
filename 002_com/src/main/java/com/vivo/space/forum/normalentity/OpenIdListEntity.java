/*
 * Accumulates name-value pairs in insertion order, alongside an open id and a finished flag. The
 * open id starts as the literal text openId until setOpenId replaces it. onTrigger sets finished
 * to true, and nothing here resets it.
 */
package com.vivo.space.forum.normalentity;

import java.util.ArrayList;

import forum.delegate.OnActionListener;

public final class OpenIdListEntity implements OnActionListener {
    private boolean finished = false;
    private ArrayList items = new ArrayList();
    private String openId = "openId";

    public final void addItem(NameValuePair2 item) {
        this.items.add(item);
    }

    public final ArrayList getItems() {
        return this.items;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public final void onTrigger() {
        this.finished = true;
    }
}
