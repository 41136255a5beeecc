/*
 * Makes the span for a mentioned user clickable: a tap routes to the path /forum/newpersonal for
 * that entity's link.
 */
package com.vivo.space.forum.normalentity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.space.lib.base.BaseApplication;

final class AtUserSpan extends ClickableSpan {
    final ForumSpanMarkEntity entity;

    AtUserSpan(ForumSpanMarkEntity singleSpanEntity) {
        this.entity = singleSpanEntity;
    }

    @Override
    public final void onClick(View widget) {
        // Passes the entity's link as otherOpenId and navigates with the application instance
        // rather than the tapped view's context.
        androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", entity.getLink())
                .navigation(BaseApplication.getInstance());
    }
}
