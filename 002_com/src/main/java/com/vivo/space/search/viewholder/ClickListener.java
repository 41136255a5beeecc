package com.vivo.space.search.viewholder;

import android.view.View;

import aj.c_2;
import event.MoreTopicEvent;

/**
 * Stateless. Each click hands a new MoreTopicEvent to c_2.c().i.
 */
final class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        c_2.c().i(new MoreTopicEvent());
    }
}
