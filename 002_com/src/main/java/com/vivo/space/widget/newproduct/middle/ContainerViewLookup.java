/*
 * Performs one of two view lookups when invoke() is called. A lookupId of 0 treats the container
 * as a MiddleNewProductLargerContainer and returns a SpaceFrameLayout found by a fixed id. Any
 * other value treats it as a MultiMediaItemView and returns its content view as a
 * CtsMessageTextView.
 */
package com.vivo.space.widget.newproduct.middle;

import com.vivo.space.service.R;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.service.widget.customservice.CtsMessageTextView;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;

import kotlin.jvm.functions.Function0;

public final class ContainerViewLookup implements Function0 {
    // selects which view is looked up in the container
    public final int lookupId;
    public final ViewGroup container;

    public ContainerViewLookup(ViewGroup viewGroup, int i) {
        this.lookupId = i;
        this.container = viewGroup;
    }

    @Override
    public final Object invoke() {
        View view;
        View view2;
        // If the container's class does not match the chosen branch, the cast throws
        // ClassCastException.
        switch (this.lookupId) {
            case 0:
                int i = MiddleNewProductLargerContainer.DEFAULT_FLAG;
                view = ((MiddleNewProductLargerContainer) this.container).findViewById(2131296438);
                return (SpaceFrameLayout) view;
            default:
                int i2 = MultiMediaItemView.DEFAULT_INT;
                view2 = ((MultiMediaItemView) this.container).findViewById(R.id.content);
                return (CtsMessageTextView) view2;
        }
    }
}
