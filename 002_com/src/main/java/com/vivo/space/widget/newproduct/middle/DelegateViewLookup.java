package com.vivo.space.widget.newproduct.middle;

import com.vivo.space.service.R;
import android.view.View;

import com.vivo.common.widget.components.divider.VDivider;
import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of three lookups on demand. A lookupId of 0 needs a MiddleNewProductNormalContainer and
 * returns a SpaceFrameLayout. 1 needs a MultiMediaItemView and returns its divider1 view. Any
 * other value needs an BranotroHomeUnregisterCardDelegate and returns loadNotActivateAnim's
 * result.
 */
public final class DelegateViewLookup implements Function0 {
    // selects which lookup is run on the target
    public final int lookupId;
    public final Object target;

    public DelegateViewLookup(Object obj, int i) {
        this.lookupId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        View view;
        View view2;
        // The target's type must match the lookupId, or the cast throws.
        switch (this.lookupId) {
            case 0:
                int i = MiddleNewProductNormalContainer.DEFAULT_FLAG;
                view = ((MiddleNewProductNormalContainer) this.target).findViewById(2131296733);
                return (SpaceFrameLayout) view;
            case 1:
                int i2 = MultiMediaItemView.DEFAULT_INT;
                view2 = ((MultiMediaItemView) this.target).findViewById(R.id.divider1);
                return (VDivider) view2;
            default:
                return BranotroHomeUnregisterCardDelegate.loadNotActivateAnim((BranotroHomeUnregisterCardDelegate) this.target);
        }
    }
}
