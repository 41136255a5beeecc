/*
 * A single adapter serves two callbacks, and which one is called decides how target is read.
 * configureTab treats it as a TabOrderListDialog and binds the tab title. onActivityResult treats
 * it as a CommentAppendGoodsActivity and passes on the image-pick result. A target of the wrong
 * type makes the cast throw ClassCastException.
 */
package com.vivo.space.shop.comment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torviria.widget.tabs.internal.TabLayoutMediator;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.service.widget.TabOrderListDialog;

public final class CommentCallbackAdapter implements ActivityResultCallback, TabLayoutMediator.TabConfigurator {

    public final Object target;

    public CommentCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void configureTab(VTabLayoutInternal.Tab tab, int i) {
        TabOrderListDialog.bindTabTitle((TabOrderListDialog) this.target, tab, i);
    }

    @Override
    public void onActivityResult(Object obj) {
        CommentAppendGoodsActivity.handleImagePickResult((CommentAppendGoodsActivity) this.target, (ActivityResult) obj);
    }
}
