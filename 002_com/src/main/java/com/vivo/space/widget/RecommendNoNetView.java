/*
 * A RecyclerView holder for the no-network tip. The tip's text from the 15th character on becomes
 * a link that opens the system network settings and marks the home cache as ready. The span and
 * its movement method are set up once in the constructor. onBind only shows or hides the row
 * depending on whether the item is a RecommendLocalNoNetBean.
 */
package com.vivo.space.widget;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evmerel.account.base.passport.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecommendLocalNoNetBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import app.device.SystemInfoUtils;
import app.obveto.NetConnectUtil;

public class RecommendNoNetView extends SmartRecyclerViewBaseViewHolder {
    private final View rootView;

    public RecommendNoNetView(View view) {
        super(view);
        LogUtils.debug("RecommendNoNetView", "RecommendNoNetView init");
        this.rootView = view;
        SpaceTextView spaceTextView = (SpaceTextView) view.findViewById(R.id.tv_tips);
        String string = this.context.getResources().getString(R.string.space_forum_recommend_no_net);
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public final void onClick(View view2) {
                LogUtils.debug("RecommendNoNetView", "onClick");
                NetConnectUtil.startNetworkSettings(RecommendNoNetView.this.context);
                int i = RecommendCacheDataManager.DEFAULT_INDEX;
                RecommendCacheDataManager.Companion.getInstance().setCacheReady(true);
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public final void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                if (SystemInfoUtils.isIqooDeviceByModelName()) {
                    if (LibExtendHelper.isContextNightMode(RecommendNoNetView.this.context)) {
                        textPaint.setColor(RecommendNoNetView.this.context.getResources().getColor(R.color.space_forum_refresh_layout_loading_color_night));
                        return;
                    } else {
                        textPaint.setColor(RecommendNoNetView.this.context.getResources().getColor(R.color.space_forum_refresh_layout_loading_color));
                        return;
                    }
                }
                if (LibExtendHelper.isContextNightMode(RecommendNoNetView.this.context)) {
                    textPaint.setColor(RecommendNoNetView.this.context.getResources().getColor(R.color.space_forum_color_main_night));
                } else {
                    textPaint.setColor(RecommendNoNetView.this.context.getResources().getColor(R.color.space_forum_color_main));
                }
            }
        };
        // only the text after the first 14 characters is clickable
        if (!TextUtils.isEmpty(string) && string.length() > 14) {
            LogUtils.debug("RecommendNoNetView", "onBindData tips click");
            spannableString.setSpan(clickableSpan, 14, string.length(), 33);
        }
        if (spaceTextView != null) {
            LogUtils.debug("RecommendNoNetView", "mTvTips !=  null");
            spaceTextView.setText(spannableString);
            // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link
            // text would not respond.
            spaceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override // com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
    public final void onBind(int i, Object obj) {
        // Rows of any other item type are hidden, so the holder can sit in the list without
        // showing.
        if (obj instanceof RecommendLocalNoNetBean) {
            this.itemView.setVisibility(0);
        } else {
            this.itemView.setVisibility(8);
        }
    }
}
