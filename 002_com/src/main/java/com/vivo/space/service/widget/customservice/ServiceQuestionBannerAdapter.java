/*
 * Binds each banner card into the item layout's image view. The image URL is loaded through the
 * host view's context. A click listener gets the card's link, its position and the card. The card
 * text becomes the content description.
 */
package com.vivo.space.service.widget.customservice;

import com.vivo.space.service.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.service.jsonparser.customservice.CardInfo;

import ui.scroll.BaseListAdapter;
import app.image3.NetImageLoader;

import java.util.ArrayList;

final class ServiceQuestionBannerAdapter extends BaseListAdapter<CardInfo> {

    final ServiceQuestionListItemView view;

    ServiceQuestionBannerAdapter(ServiceQuestionListItemView serviceQuestionListItemView, ArrayList arrayList, Context context) {
        super(context, arrayList);
        this.view = serviceQuestionListItemView;
    }

    @Override
    public final void bindView(View view, int i, Object obj) {
        CardInfo cardInfo = (CardInfo) obj;
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // The context comes from the host view rather than from the adapter.
        NetImageLoader.display(ServiceQuestionListItemView.getHostContext(this.view), imageView, cardInfo.getImageUrl());
        imageView.setOnClickListener(new ServiceQuestionBannerClickListener(this, cardInfo.getLinkUrl(), i, cardInfo));
        imageView.setContentDescription(cardInfo.getContent());
        // With TalkBack on, the image is marked not important for accessibility (value 2), so the
        // image is skipped. Its text goes into tagMap under the card's position instead, unless
        // the text is empty, in which case nothing is stored for that position.
        if (TalkBackUtils.isTalkBackEnabled()) {
            imageView.setImportantForAccessibility(2);
            if (!TextUtils.isEmpty(cardInfo.getContent())) {
                this.tagMap.put(i, cardInfo.getContent());
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.space_service_custom_banner_item;
    }
}
