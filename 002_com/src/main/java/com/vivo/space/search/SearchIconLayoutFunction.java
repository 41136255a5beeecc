/*
 * Lazily supplies the activity's search_icon_layout view with findViewById each time invoke runs;
 * it returns null if that id is not in the layout.
 */
package com.vivo.space.search;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import kotlin.jvm.functions.Function0;

public final class SearchIconLayoutFunction implements Function0<SpaceRelativeLayout> {
    public final SearchActivity activity;

    public SearchIconLayoutFunction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final SpaceRelativeLayout invoke() {
        return activity.findViewById(R.id.search_icon_layout);
    }
}
