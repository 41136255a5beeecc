/*
 * Supplies an object on each call from a stored callback target. Code 0 builds a new follow helper
 * for the personal page activity on every invocation. Any other code looks up the network hint
 * text view inside the stored view.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.alsavex.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;
import com.vivo.space.forum.utils.FollowHelper;

import kotlin.jvm.functions.Function0;

public final class ForumViewSupplier implements Function0 {
    public final int type;
    public final KeyEvent.Callback target;

    public ForumViewSupplier(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int i = PersonalPageWithTabActivity.NO_TAB;
                PersonalPageWithTabActivity personalPageWithTabActivity = (PersonalPageWithTabActivity) this.target;
                return new FollowHelper(personalPageWithTabActivity);
            default:
                // The target must be a View here; findViewById returns null when the id is not in
                // its hierarchy.
                return (TextView) ((View) this.target).findViewById(R.id.network_hind_text);
        }
    }
}
