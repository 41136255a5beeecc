/*
 * Click handler for a chat attachment's progress text. It reads the attachment from the clicked
 * view's tag and asks FakeFlowUtil's activity to check the mobile network before downloading the
 * attachment's URL and name.
 */
package com.vivo.space.service.customservice.aillm;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse;

import app.ui.FastClickUtils;

public final class ProgressTextClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The log line is written on every click, including clicks that the checks below then
        // ignore.
        LogUtils.error("FakeFlowUtil", "progressTextView onClick: refreshCallback is CustomServiceActivity " + (FakeFlowUtil.getActivity() instanceof CustomServiceActivity));
        // All three checks must pass: isFastClickWithin(600L) must return false, the activity must
        // be a CustomServiceActivity, and the view's tag must be an AnswerAppendix. A view without
        // that tag does nothing.
        if (!FastClickUtils.isFastClickWithin(600L) && FakeFlowUtil.getActivity() instanceof CustomServiceActivity && (view.getTag() instanceof QuestionAnswerResponse.QuestionAnswer.AnswerAppendix)) {
            QuestionAnswerResponse.QuestionAnswer.AnswerAppendix answerAppendix = (QuestionAnswerResponse.QuestionAnswer.AnswerAppendix) view.getTag();
            LogUtils.error("FakeFlowUtil", "progressTextView onClick: data is " + answerAppendix);
            AiLlmMarker activity = FakeFlowUtil.getActivity();
            ((CustomServiceActivity) activity).checkMobileNetDownload(answerAppendix.getUrl(), answerAppendix.getName());
        }
    }
}
