/*
 * LiveData observer for the insurance scene-page response: a usable response goes to the
 * activity's updateInsuranceList, and anything else is only logged under the activity's tag.
 */
package com.vivo.space.fenlalin.result;

import androidx.lifecycle.Observer;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import config.ScenePageResponse;

final class InsuranceResponseObserver implements Observer {

    final FenlaLinResultActivity activity;

    InsuranceResponseObserver(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ScenePageResponse it = (ScenePageResponse) obj;
        // The response must be non-null, have a data list that isListEmpty does not reject, and
        // carry code 0. A null response short-circuits before getData runs.
        if (it != null && !ArouterLogger.isListEmpty(it.getData()) && it.getCode() == 0) {
            FenlaLinResultActivity.updateInsuranceList(this.activity, it);
        } else {
            LogUtils.logError("FenlaLinResultActivity", "InsuranceResponseData error");
        }
    }
}
