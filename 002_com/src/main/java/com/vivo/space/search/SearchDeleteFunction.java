package com.vivo.space.search;

import android.widget.ImageView;

import com.vivo.space.service.settings.viewholder.RightRadioViewHolder;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 expects a SearchActivity. Every other kind casts the target to RightRadioViewHolder and
 * builds its dialog, so a mismatched pair throws ClassCastException.
 */
public final class SearchDeleteFunction implements Function0 {
    public final int kind;
    public final Object target;

    public SearchDeleteFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 多处延迟取值共用此类,按 kind 区分目标
        switch (kind) {
            case 0:
                return (ImageView) ((SearchActivity) target).findViewById(R.id.search_text_delete);
            default:
                return RightRadioViewHolder.Companion.createDialogBuilder((RightRadioViewHolder) target);
        }
    }
}
