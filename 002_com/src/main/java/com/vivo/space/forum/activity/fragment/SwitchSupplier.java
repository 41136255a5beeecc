/*
 * Zero-argument supplier shared by four screens, with kind selecting the value. The values are a
 * video cover load, the selected zone order, the search layout view, or a view holder's lazy
 * value.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.search.R;
import android.widget.RelativeLayout;

import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.service.settings.viewholder.PersonalRecommendViewHolder;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return VideoDetailFragment.loadCover((VideoDetailFragment) obj);
            case 1:
                return NewZoneDetailActivity.getSelectedZoneOrder((NewZoneDetailActivity) obj);
            case 2:
                int i2 = SearchActivity.DEFAULT_FLAG;
                // findViewById returns null when search_rl is not in the activity's current
                // layout, so the caller may receive null.
                return (RelativeLayout) ((SearchActivity) obj).findViewById(R.id.search_rl);
            default:
                return PersonalRecommendViewHolder.provideLazyValue((PersonalRecommendViewHolder) obj);
        }
    }
}
