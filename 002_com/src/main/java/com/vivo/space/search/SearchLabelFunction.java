/*
 * Lazy value provider that picks its target by kind. Kind 0 looks up search_input_label on a
 * SearchActivity, kind 1 delegates to PersonalRecommendViewHolder, and any other kind delegates to
 * BlankDetectBean. A target of the wrong type for its kind throws ClassCastException.
 */
package com.vivo.space.search;

import android.widget.TextView;

import com.vivo.space.service.settings.viewholder.PersonalRecommendViewHolder;

import blankdetect.BlankDetectBean;

import kotlin.jvm.functions.Function0;

public final class SearchLabelFunction implements Function0 {
    public final int kind;
    public final Object target;

    public SearchLabelFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 多处延迟取值共用此类,按 kind 区分目标
        switch (kind) {
            case 0:
                return (TextView) ((SearchActivity) target).findViewById(R.id.search_input_label);
            case 1:
                return PersonalRecommendViewHolder.provideLazyValue((PersonalRecommendViewHolder) target);
            default:
                return BlankDetectBean.provideLazyValue((BlankDetectBean) target);
        }
    }
}
