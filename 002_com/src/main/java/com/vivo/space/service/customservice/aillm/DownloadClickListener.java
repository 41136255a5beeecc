/*
 * Click handler for a download button in an AI answer. The button's tag holds an AnswerAppendix,
 * and the click hands its URL and name to checkMobileNetDownload on the activity held by
 * FakeFlowUtil.
 */
package com.vivo.space.service.customservice.aillm;

import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CustomServiceActivity;
import com.vivo.space.service.jsonparser.customservice.QuestionAnswerResponse.QuestionAnswer.AnswerAppendix;
import app.ui.FastClickUtils;

/**
 * 点击下载
 */
public final class DownloadClickListener implements View.OnClickListener {

    /**
     * onClick
     *
     * @param v view
     */
    @Override
    public void onClick(final View v) {
        LogUtils.e("FakeFlowUtil", "downloadBtn onClick: refreshCallback is CustomServiceActivity "
                + (FakeFlowUtil.getActivity() instanceof CustomServiceActivity));
        // A click is dropped when FastClickUtils flags it within 600 ms, or when FakeFlowUtil's
        // activity is not a CustomServiceActivity. A tag of any other type is skipped as well.
        if (!FastClickUtils.isFastClickWithin(600L)
                && FakeFlowUtil.getActivity() instanceof CustomServiceActivity) {
            Object data = v.getTag();
            if (data instanceof AnswerAppendix) {
                AnswerAppendix btnData = (AnswerAppendix) data;
                LogUtils.e("FakeFlowUtil", "downloadBtn onClick: data is " + btnData);
                ((CustomServiceActivity) FakeFlowUtil.getActivity()).checkMobileNetDownload(btnData.getUrl(),
                        btnData.getName());
            }

        }
    }
}
