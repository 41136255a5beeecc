package com.vivo.space.ui.manage.personal;

import android.view.View;

/** The poke screen's send title: sends the poke. */
final class PokeSubmitListener implements View.OnClickListener {
    private final ReplyPokeActivity activity;

    PokeSubmitListener(ReplyPokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPoke();
    }
}
