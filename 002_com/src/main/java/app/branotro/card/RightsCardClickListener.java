/*
 * Captures a tab index, context, title, rights info, the telsaTia card state, the home card state
 * and a holder. On each click it forwards all seven, in constructor order, to the holder class's
 * static jumpByType. Nothing is checked here, so a null passed in reaches jumpByType unchanged.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import com.vivo.space.component.branotro.RightsCategoriesInfoDto;

public final class RightsCardClickListener implements View.OnClickListener {
    public final Integer tabIndex;
    public final Context context;
    public final String title;
    public final RightsCategoriesInfoDto rightsInfo;
    /**
     * The state objects are held by reference, so jumpByType sees their values at click time, not
     * at construction.
     */
    public final ProtectRightsCardState telsaTiaState;
    public final HomeCardState homeCardState;
    public final ProtectRightCardHolder helper;

    public RightsCardClickListener(Integer tabIndex, Context context, String title, RightsCategoriesInfoDto rightsInfo, ProtectRightsCardState telsaTiaState, HomeCardState homeCardState, ProtectRightCardHolder helper) {
        this.tabIndex = tabIndex;
        this.context = context;
        this.title = title;
        this.rightsInfo = rightsInfo;
        this.telsaTiaState = telsaTiaState;
        this.homeCardState = homeCardState;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        Integer tabIndex = this.tabIndex;
        RightsCategoriesInfoDto rightsInfo = this.rightsInfo;
        ProtectRightsCardState telsaTiaState = this.telsaTiaState;
        ProtectRightCardHolder.jumpByType(tabIndex, context, title, rightsInfo, telsaTiaState, homeCardState, helper);
    }
}
