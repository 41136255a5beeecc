/*
 * Forwards a click on any view to performClick on the held layout, so the layout's own click
 * handling runs whichever view was tapped.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

public final class SpaceLayoutClickListener implements View.OnClickListener {
    public final SpaceRelativeLayout layout;

    public SpaceLayoutClickListener(SpaceRelativeLayout spaceRelativeLayout) {
        this.layout = spaceRelativeLayout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.performClick();
    }
}
