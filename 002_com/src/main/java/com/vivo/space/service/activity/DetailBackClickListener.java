package com.vivo.space.service.activity;

import android.view.View;

/**
 * Closes the recommendation detail page when the title bar's back image is tapped.
 */
final class DetailBackClickListener implements View.OnClickListener {
    final PersonalRecommendDetailActivity activity;

    DetailBackClickListener(PersonalRecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
