/*
 * Merges the phone-spec and questionnaire responses into one RecycleEvaluationBean for
 * onEvaluateDataLoaded. It does so only when both are non-null, both codes are 0, both carry data,
 * and the phone image URL, color and question list are set. Otherwise it returns null. RAM and
 * storage are not checked, because the activity falls back to device values for them.
 */
package com.vivo.space.ewarranty.activity;

import app.recycle.PhoneSpecResponse;
import app.recycle.QuestionnaireResponse;
import app.recycle.RecycleEvaluationBean;
import io.reactivex.functions.BiFunction;

final class ResultCombiner implements BiFunction<PhoneSpecResponse, QuestionnaireResponse, RecycleEvaluationBean> {
    @Override
    public RecycleEvaluationBean apply(PhoneSpecResponse phoneInfo, QuestionnaireResponse questionInfo) {
        if (phoneInfo != null && questionInfo != null && phoneInfo.getCode() == 0
                && questionInfo.getCode() == 0 && phoneInfo.getData() != null
                && questionInfo.getData() != null && phoneInfo.getData().getPhoneImgUrl() != null
                && phoneInfo.getData().getColor() != null
                && questionInfo.getData().getQuestionOptions() != null) {
            RecycleEvaluationBean result = new RecycleEvaluationBean();
            result.phoneSpec = phoneInfo;
            result.questionnaire = questionInfo;
            return result;
        } else {
            return null;
        }
    }
}
