package com.vivo.space.widget.customservice;

import com.vivo.space.utils.PreferenceHelper2;

import java.util.ArrayList;

/**
 * The quick-order load of a {@link BottomSimpleView}: scene 102 reads the scene's orders, every
 * other scene the quick orders (the same branch as BottomSimpleView.loadData).
 */
final class QuickOrderDataListener extends OrderDataListener {
    QuickOrderDataListener(BottomSimpleView view) {
        super(view);
    }

    @Override
    ArrayList readOrders() {
        int scene = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);
        if (scene == 102) {
            return view.service.getSceneOrders();
        }
        return view.service.getQuickOrders();
    }
}
