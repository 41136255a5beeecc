/*
 * Looks up one view per index from four different hosts: the retry tip text in the detail bottom
 * sheet, the message list in the normal message detail screen, a frame in the new-product
 * container, and an image in a multimedia item. The host must be the type that its case casts to.
 * Each invoke repeats the search.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;

import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.message.NormalMessageDetailActivity;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.widget.newproduct.middle.MiddleNewProductLargerContainer;

import kotlin.jvm.functions.Function0;

public final class ViewFinderSupplier implements Function0 {
    /**
     * KeyEvent.Callback is a type shared by Android activities, dialogs and views, so one field
     * can hold any of these hosts. Each case casts it down.
     */
    public final KeyEvent.Callback host;
    public final int index;

    public ViewFinderSupplier(KeyEvent.Callback host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        KeyEvent.Callback callback = this.host;
        Object view;
        switch(this.index) {
            case 0:
                view = (SpaceTextView)((BranotroDetailBottomSheetDialog)callback).getLayout().findViewById(R.id.detail_sub_code_retry_tip_tv);
                break;
            case 1:
                int staticZero = NormalMessageDetailActivity.STATIC_ZERO;
                // Cases 1 to 3 resolve ids from the app and service R classes, while case 0 uses
                // the branotro R.
                view = (HeaderAndFooterRecyclerView)((NormalMessageDetailActivity)callback).findViewById(com.vivo.space.R.id.rv_normal_msg_root);
                break;
            case 2:
                int defaultFlag = MiddleNewProductLargerContainer.DEFAULT_FLAG;
                view = (SpaceFrameLayout)((MiddleNewProductLargerContainer)callback).findViewById(com.vivo.space.R.id.frame);
                break;
            // Index 3 and above, and any negative index, resolve the image in a
            // MultiMediaItemView.
            default:
                int defaultInt = MultiMediaItemView.DEFAULT_INT;
                view = (SpaceImageView)((MultiMediaItemView)callback).findViewById(com.vivo.space.service.R.id.image);
        }

        return view;
    }
}
