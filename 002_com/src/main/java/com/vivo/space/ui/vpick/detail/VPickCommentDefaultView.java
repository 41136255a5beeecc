/*
 * List item view holding a reply button that is reset and given a fresh ReplyClickListener on each
 * bind.
 */
package com.vivo.space.ui.vpick.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.widget.itemview.ItemView;
import com.vivo.vivowidget.AnimButton;

public class VPickCommentDefaultView extends ItemView {
    private AnimButton replyButton;

    public VPickCommentDefaultView(Context context, AttributeSet attributeSet) {
        // Passes -1 as the third argument, the same default that the other item views in this
        // package use.
        this(context, attributeSet, -1);
    }

    public VPickCommentDefaultView(Context context, AttributeSet attributeSet, int number) {
        super(context, attributeSet, number);
    }

    @Override
    public final void bindItem(BaseItem baseItem, int position, boolean isClick) {
        super.bindItem(baseItem, position, isClick);
        // replyButton is looked up in onFinishInflate, so a bind before inflation finishes would
        // hit a null reference.
        replyButton.reset();
        replyButton.setOnClickListener(new ReplyClickListener());
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        replyButton = (AnimButton) findViewById(2131298755);
    }

}
