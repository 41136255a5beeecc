package com.vivo.space.ui.forum;

import android.content.Intent;
import android.view.View;

/**
 * The header's consultation button in service mode: first asks for the user's contacts (request
 * 3); the screen publishes once they come back.
 */
final class HeaderCancelListener implements View.OnClickListener {
    private final NewThreadActivity activity;

    HeaderCancelListener(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ServiceOnlineContactsActivity.class), 3);
    }
}
