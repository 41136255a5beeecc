package com.vivo.space.widget;

import android.view.View;

import com.vivo.space.R;
import com.vivo.space.utils.PreferenceHelper2;

/**
 * A tap on one of the bar's panel buttons leaves voice mode: the text field comes back, and the
 * choice is stored under the key the bar reads when it is inflated. The order tools (tags 1 and 2)
 * open the bottom panel, which loads the orders of the tapped tool.
 */
final class KeyboardStateListener implements View.OnClickListener {
    private final ServiceInputBarView view;

    KeyboardStateListener(ServiceInputBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVoiceMode(false);
        PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.CTSERVICE_INPUT_IS_VOICE", false);
        Object tag = v.getTag(R.id.tag_type);
        if (view.bottomView != null && tag instanceof Integer && ((Integer) tag == 1 || (Integer) tag == 2)) {
            view.bottomView.loadData(tag);
        }
    }
}
