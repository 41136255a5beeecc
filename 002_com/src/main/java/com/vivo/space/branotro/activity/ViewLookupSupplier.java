/*
 * Returns one view per index from four different hosts: the retry layout in the detail bottom
 * sheet, the content text in the third-party phone token screen, the product view inside the live
 * horizontal layout, and the main content layout of a multimedia item. Each invoke casts the host
 * to that case's type and searches again by id.
 */
package com.vivo.space.branotro.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vivo.space.branotro.R;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.ui.third.ThirdPhoneTokenActivity;
import com.vivo.space.widget.newproduct.NewProductView2;
import com.vivo.space.widget.newproduct.live.NewProductLiveHorWithProductLayout;

import kotlin.jvm.functions.Function0;

public final class ViewLookupSupplier implements Function0 {
    public final KeyEvent.Callback host;
    public final int index;

    public ViewLookupSupplier(KeyEvent.Callback host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        KeyEvent.Callback callback = this.host;
        Object view;
        switch(this.index) {
            case 0:
                // This case uses getLayout(), the same sheet layout that the retry button and
                // retry tip lookups use, not getContentLayout().
                view = (SpaceConstraintLayout)((BranotroDetailBottomSheetDialog)callback).getLayout().findViewById(R.id.detail_sub_code_retry_layout);
                break;
            case 1:
                int initialFlag = ThirdPhoneTokenActivity.INITIAL_FLAG;
                // Cases 1 to 3 take ids from the app and service R classes, not the branotro one.
                view = (TextView)((ThirdPhoneTokenActivity)callback).findViewById(com.vivo.space.R.id.third_activity_content);
                break;
            case 2:
                int defaultMode = NewProductLiveHorWithProductLayout.defaultMode;
                view = (NewProductView2)((NewProductLiveHorWithProductLayout)callback).findViewById(com.vivo.space.R.id.container);
                break;
            // Any index outside 0 to 2 lands here, so a MultiMediaItemView host is required.
            default:
                int defaultInt = MultiMediaItemView.DEFAULT_INT;
                view = (SpaceConstraintLayout)((MultiMediaItemView)callback).findViewById(com.vivo.space.service.R.id.content_main_layout);
        }

        return view;
    }
}
