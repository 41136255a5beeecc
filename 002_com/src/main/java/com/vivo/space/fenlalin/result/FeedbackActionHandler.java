/*
 * Handles the two feedback actions on the result screen by sending requests through a Retrofit
 * service and handing each reply to an observer that publishes into the screen's view model. Both
 * actions read the screen's intent data and send nothing when it is null. Each request is
 * subscribed on the IO scheduler and observed on the main thread, so the observers can update
 * LiveData with setValue. A helpful click also nudges the screen's scroll helper.
 */
package com.vivo.space.fenlalin.result;

import com.vivo.space.fenlalin.network.FenlaLinService;
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder;
import com.vivo.space.fenlalin.result.viewholder.FeedbackViewHolder;
import com.vivo.space.lib.utils.LogUtils;
import config.FeedbackRequest;
import ioscheduler.IoScheduler;
import mainthread.MainScheduler;

import java.util.HashMap;

final class FeedbackActionHandler implements FeedbackViewHolder.FeedbackListener {

    final FenlaLinResultActivity activity;

    FeedbackActionHandler(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onSubmitClick(String str) {
        LogUtils.debug("FenlaLinResultActivity", "onSubmitClick content=".concat(str));
        FenlaLinResultActivity fenlaLinResultActivity = this.activity;
        // The title is stored before the null check, so it changes even when no request is sent.
        FenlaLinResultActivity.setCurrentTitle(fenlaLinResultActivity, str);
        if (FenlaLinResultActivity.intentDataOf(fenlaLinResultActivity) != null) {
            FenlaLinResultViewModel viewModel = FenlaLinResultActivity.viewModelOf(fenlaLinResultActivity);
            // The request pairs the trouble item's name from the intent data with the text the
            // user typed.
            FeedbackRequest feedbackRequest = new FeedbackRequest(FenlaLinResultActivity.intentDataOf(fenlaLinResultActivity).getTroubleItemName(), str);
            FenlaLinService fenlaLinService = NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinService.class);
            fenlaLinService.submitFeedback(feedbackRequest).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new FeedbackSubmitObserver(viewModel));
        }
    }

    @Override
    public final void onHelpfulClick(int i) {
        androidx.constraintlayout.widget.b_2.b(i, "onHelpfulClick evaluateFlag=", "FenlaLinResultActivity");
        FenlaLinResultActivity fenlaLinResultActivity = this.activity;
        if (FenlaLinResultActivity.intentDataOf(fenlaLinResultActivity) != null) {
            FenlaLinResultViewModel viewModel = FenlaLinResultActivity.viewModelOf(fenlaLinResultActivity);
            int troubleItemId = FenlaLinResultActivity.intentDataOf(fenlaLinResultActivity).getTroubleItemId();
            HashMap<String, String> hashMap = new HashMap<>();
            // Both values travel as strings; for example item id 12 and flag 1 give the map
            // {"troubleItemId"="12", "evaluateFlag"="1"}.
            hashMap.put("troubleItemId", String.valueOf(troubleItemId));
            hashMap.put("evaluateFlag", String.valueOf(i));
            FenlaLinService fenlaLinService = NetworkRetrofitHolder.getEdenRetrofit().create(FenlaLinService.class);
            // The flag also goes to HelpfulObserver, which stamps it on the reply so the screen
            // can tell which choice the answer belongs to.
            fenlaLinService.submitHelpful(hashMap).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(new HelpfulObserver(viewModel, i));
        }
        // Runs whether or not a request was sent: the helper is told the list is no longer at the
        // top, then recomputes its alpha from the scroll distance.
        if (FenlaLinResultActivity.scrollHelperOf(fenlaLinResultActivity) != null) {
            FenlaLinResultActivity.scrollHelperOf(fenlaLinResultActivity).markNotAtTop();
            FenlaLinResultActivity.scrollHelperOf(fenlaLinResultActivity).updateAlphaByScrollDistance();
        }
    }
}
