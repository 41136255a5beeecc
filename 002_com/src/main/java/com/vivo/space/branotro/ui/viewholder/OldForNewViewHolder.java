/*
 * Displays a static trade-in image card; tapping the image opens a recycle page in the in-app
 * browser. The holder is its own click listener and filters by view id. onBind only checks the
 * payload type, and the Factory inflates the layout and declares OldForNewBean as its payload
 * class.
 */
package com.vivo.space.branotro.ui.viewholder;

import com.vivo.space.branotro.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

import browser.BrowserLauncher;
import app.url.UrlUtils;

import cards.OldForNewBean;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 旧机回收
 *
 */

public class OldForNewViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {

    public OldForNewViewHolder(View itemView) {
        super(itemView);
        ImageView imageView = itemView.findViewById(R.id.old_for_new_iv);
        // One listener object per card is enough, because the target page is fixed and needs no
        // per-item state.
        imageView.setOnClickListener(this);
    }

    @Override
    public final void onBind(int i, Object object) {
        LogUtils.debug("OldForNewViewHolder", "onBindData() position=" + i + ",Object=" + object);
        if (!(object instanceof OldForNewBean)) {
            return;
        }
    }

    @Override
    public final void onClick(View v) {
        // The id check keeps clicks from any other view that shares this listener from opening the
        // page.
        if (v.getId() == R.id.old_for_new_iv) {
            String url = UrlUtils.buildUrl("https://shop.vivo.com.cn/wap/vs/recycle?pid=1385");
            BrowserLauncher.launch(context, url);
        }
    }

    public static final class Factory implements ViewHolderFactory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.space_branotro_old_for_new_item_view, parent, false);
            return new OldForNewViewHolder(view);
        }

        @Override
        public final Class getPayloadClass() {
            // Must match the type check in onBind.
            return OldForNewBean.class;
        }
    }
}
