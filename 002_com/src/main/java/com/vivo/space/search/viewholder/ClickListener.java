package com.vivo.space.search.viewholder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import event.MoreTopicEvent;

/**
 * Stateless. Each click posts a new MoreTopicEvent on the event bus.
 */
final class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MoreTopicEvent());
    }
}
