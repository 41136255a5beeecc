/*
 * Looks up the view with id root_layout under the stored view on each invoke; findViewById returns
 * null when no such view exists.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.view.View;


import kotlin.jvm.functions.Function0;

public final class RootLayoutProvider implements Function0 {
    public final View view;

    public RootLayoutProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int DEFAULT_INDEX = SearchTopicResultItemViewHolder.DEFAULT_INDEX;
        int root_layout = R.id.root_layout;
        return view.findViewById(root_layout);
    }
}
