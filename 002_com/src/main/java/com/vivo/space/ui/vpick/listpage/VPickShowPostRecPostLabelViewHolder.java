/*
 * Declares a row holder that does no binding of its own; its factory pairs the holder with a fixed
 * layout resource and an empty marker class.
 */
package com.vivo.space.ui.vpick.listpage;

import android.view.View;

import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;

public class VPickShowPostRecPostLabelViewHolder extends SmartRecyclerViewBaseViewHolder {
    public VPickShowPostRecPostLabelViewHolder(View view) {
        super(view);
    }

    public static final class RecPostLabelHolderType {

    }

    public static final DefaultFactory holderType = new DefaultFactory(VPickShowPostRecPostLabelViewHolder.class,
            2131493362, RecPostLabelHolderType.class);

}
