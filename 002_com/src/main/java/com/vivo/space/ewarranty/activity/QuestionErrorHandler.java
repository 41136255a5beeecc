/*
 * Logs a failed questionnaire request under the evaluate activity's tag and returns null in place
 * of a response; loadData passes it to onErrorReturn.
 */
package com.vivo.space.ewarranty.activity;

import app.recycle.QuestionnaireResponse;
import app.util.function.ValueFunction;
import com.vivo.space.lib.utils.LogUtils;

final class QuestionErrorHandler implements ValueFunction<Throwable, QuestionnaireResponse> {
    @Override
    public QuestionnaireResponse apply(Throwable exception) {
        LogUtils.errorWithThrowable(EwRenewEvaluateActivity.TAG, "loadData BranotroEvaluateQuestionBean:", exception);
        return null;
    }
}
