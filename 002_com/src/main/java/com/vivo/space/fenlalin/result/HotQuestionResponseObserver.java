/*
 * LiveData observer for the hot-question response: a usable response is handed to the activity's
 * updateHotQuestionItem, and anything else is only logged.
 */
package com.vivo.space.fenlalin.result;

import androidx.lifecycle.Observer;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import config.HotQuestionResponse;

final class HotQuestionResponseObserver implements Observer {

    final FenlaLinResultActivity activity;

    HotQuestionResponseObserver(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HotQuestionResponse it = (HotQuestionResponse) obj;
        // All three checks must pass: a non-null response, a data list that isListEmpty rejects as
        // empty, and code 0. A null response short-circuits before getData is called.
        if (it != null && !ArouterLogger.isListEmpty(it.getData()) && it.getCode() == 0) {
            FenlaLinResultActivity.updateHotQuestionItem(this.activity, it);
        } else {
            LogUtils.logError("FenlaLinResultActivity", "HotQuestionResponseData error");
        }
    }
}
