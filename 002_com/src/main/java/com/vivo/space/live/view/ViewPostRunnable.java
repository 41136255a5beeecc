/*
 * Posted task with three actions picked by a type code. Type 0 sets a person enter layout to GONE,
 * type 1 runs a new product container's posted-run hook, and any other type refreshes a member
 * fragment's page. The owner must be of the class its type expects.
 */
package com.vivo.space.live.view;

import com.vivo.space.ui.member.MemberFragment;
import com.vivo.space.widget.newproduct.immersive.BaseTopNewProductContainer;

public final class ViewPostRunnable implements Runnable {
    public final Object owner;
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((LivePersonEnterLayout) this.owner).setVisibility(8);
                return;
            case 1:
                BaseTopNewProductContainer.onPostedRun((BaseTopNewProductContainer) this.owner);
                return;
            default:
                MemberFragment.refreshMemberPage((MemberFragment) this.owner);
                return;
        }

    }

    public ViewPostRunnable(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }
}
