/*
 * When an item's animation ends, switches that item to its animation resource, provided it is
 * still the selected item.
 */
package com.torviria.widget.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.menu.NavigationBarItemView;

final class ItemAnimationEndListener extends AnimatorListenerAdapter {

    final NavigationAnimationInfo animInfo;
    final NavigationBarItemView item;
    final VBottomNavigationView navigationView;

    ItemAnimationEndListener(VBottomNavigationView navigationView, NavigationBarItemView item, NavigationAnimationInfo animInfo) {
        this.navigationView = navigationView;
        this.item = item;
        this.animInfo = animInfo;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.navigationView.selectedItem == this.item) {
            this.animInfo.getClass();
        }
        // Both checks matter. An item deselected while it was animating keeps its current icon,
        // and a resource id of 0 means there is nothing to set.
        if (this.navigationView.selectedItem == this.item && this.animInfo.animationResId != 0) {
            this.item.setIconResource(this.animInfo.animationResId);
        }
    }
}
