/*
 * RecyclerView decoration used with the feedback dialog. Each item gets a side gap and a bottom
 * gap, both equal to the tips_sdk_feedback_item_margin dimension, which is read once at
 * construction.
 */
package com.vivo.tipshelper.ui;

import com.vivo.tipshelper.R;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.tipshelper.annotation.NonNull;

import java.util.Locale;

final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final int spacing;

    SpacingItemDecoration(FeedbackDialog feedbackView) {
        super();
        this.spacing = feedbackView.context.getResources().getDimensionPixelOffset(R.dimen.tips_sdk_feedback_item_margin);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // When the default locale's layout direction is 1, the gap goes on the left, otherwise on
        // the right. The direction comes from Locale.getDefault() on every call, not from the
        // RecyclerView.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            rect.left = this.spacing;
        } else {
            rect.right = this.spacing;
        }
        rect.bottom = this.spacing;
    }
}
