/*
 * Pairs two NavigationData variants for one navigation slot: the normal icon and a
 * new-shopping-bag default icon. Neither is created here, so both stay null until their setters
 * are called.
 */
package com.vivo.space.jsonparser.data;

import androidx.annotation.NonNull;

import com.vivo.space.forum.normalentity.RecommendBaseData;

public class NavigationDataParent extends RecommendBaseData {

    /**
     * 普通的ICON
     */
    private NavigationData mNavigationDataNormal;

    /**
     * 新购物袋ICON
     */
    private NavigationData mNavigationDataNewBagDefaultIcon;

    public NavigationData getNavigationDataNewBagDefaultIcon() {
        return mNavigationDataNewBagDefaultIcon;
    }

    /**
     * The annotation is only a marker; the field is null until setNavigationDataNormal runs, so
     * reading it first returns null.
     */
    @NonNull
    public NavigationData getNavigationDataNormal() {
        return mNavigationDataNormal;
    }

    public void setNavigationDataNewBagDefaultIcon(NavigationData navigationDataNewBagDefaultIcon) {
        this.mNavigationDataNewBagDefaultIcon = navigationDataNewBagDefaultIcon;
    }

    public void setNavigationDataNormal(@NonNull NavigationData navigationDataNormal) {
        this.mNavigationDataNormal = navigationDataNormal;
    }
}
