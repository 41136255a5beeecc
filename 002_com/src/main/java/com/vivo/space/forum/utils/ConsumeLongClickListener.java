/*
 * Long-click listener that returns true, marking each long press as handled without doing anything
 * else.
 */
package com.vivo.space.forum.utils;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
