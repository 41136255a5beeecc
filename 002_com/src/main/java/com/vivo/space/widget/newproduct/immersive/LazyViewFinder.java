/*
 * Lazily finds a child of the given view as a Kotlin Function0, choosing which child by the type
 * code.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.alsavex.R;
import com.vivo.space.widget.newproduct.immersive.widget.HSBRectView;

import kotlin.jvm.functions.Function0;

public final class LazyViewFinder implements Function0 {
    public final int type;
    public final View view;

    public LazyViewFinder(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 returns an HSBRectView by numeric id and any other type returns the TextView with
        // id wlan_name_no. Either lookup yields null if there is no such child.
        switch (this.type) {
            case 0:
                return (HSBRectView) this.view.findViewById(2131296649);
            default:
                return (TextView) this.view.findViewById(R.id.wlan_name_no);
        }
    }
}
