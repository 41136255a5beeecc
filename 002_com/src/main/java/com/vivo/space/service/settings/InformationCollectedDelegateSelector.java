/*
 * Chooses which view delegate renders each entry of the information-collected list. As a Function2
 * it receives the position and the item and returns the delegate's Kotlin class.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.settings.data.InformationCollectedDataBean;
import com.vivo.space.service.settings.viewholder.InformationCollectedItemDelegate;
import com.vivo.space.service.settings.viewholder.InformationCollectedTitleDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

// Items of type 0 are shown as titles, all others as regular items.
public final class InformationCollectedDelegateSelector implements Function2 {
    @Override
    public final Object invoke(Object num, Object dataBean) {
        InformationCollectedDataBean.DataBean item = (InformationCollectedDataBean.DataBean) dataBean;
        // The position argument is not used. The cast means any item that is not a DataBean throws
        // ClassCastException.
        return Reflection.getOrCreateKotlinClass(item.getType() == 0 ? InformationCollectedTitleDelegate.class : InformationCollectedItemDelegate.class);
    }
}
