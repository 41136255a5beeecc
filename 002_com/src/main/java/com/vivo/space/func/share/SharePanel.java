package com.vivo.space.func.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.R;
import com.vivo.space.component.share.component.api.ShareChannel;
import com.vivo.space.component.share.component.api.ShareContent;
import com.vivo.space.component.share.component.util.ShareUtils;

import app.share2.ShareCallbackProxy;

/**
 * The share panel of the older detail screens: a heading, one button a share target (WeChat,
 * Moments, QQ, Qzone, Weibo, copy link) and a cancel button. A target hands the page to
 * {@link ShareUtils#shareToChannel}; either button then asks the screen to hide the panel.
 */
public class SharePanel {
    private static final String[] CHANNELS = {"wechat", "moments", "qq", "qzone", "weibo", "link"};
    private static final int[] LABELS = {R.string.space_component_share_to_wechat,
            R.string.space_component_share_to_moment, R.string.space_component_share_to_qq,
            R.string.space_component_share_to_qqzone, R.string.space_component_share_to_sina,
            R.string.space_component_share_copy_link};
    private static final int[] ICONS = {R.drawable.space_component_share_weixin,
            R.drawable.space_component_share_wxfriend, R.drawable.space_component_share_qq,
            R.drawable.space_component_share_qzone, R.drawable.space_component_share_weibo,
            R.drawable.space_component_share_copy};

    private Context context;
    private ShareActions shareActions;
    private final ShareCallbackProxy callback = new ShareCallbackProxy();
    private LinearLayout panelView;
    private TextView headingView;
    private ShareContent content;

    public SharePanel(Context context) {
        this.context = context;
        // QQ answers through the screen's onActivityResult, which hands it to this proxy.
        if (context instanceof ShareBaseActivity) {
            ((ShareBaseActivity) context).setShareCallback(callback);
        }
    }

    public final void setShareActions(ShareActions shareActions) {
        this.shareActions = shareActions;
    }

    /**
     * The panel for one page: its address, title, thumbnail, text and image, under the heading
     * string headingRes. The same view is returned on every call, filled with the latest page.
     */
    public final View createPanelView(String url, String title, String thumb, String text, String image,
            int headingRes) {
        if (panelView == null) {
            buildPanel();
        }
        content = new ShareContent();
        content.setTitle(title);
        content.setContent(text);
        content.setUrl(url);
        content.setLink(url);
        content.setImageUrl(image != null ? image : thumb);
        headingView.setText(headingRes);
        return panelView;
    }

    private void buildPanel() {
        panelView = new LinearLayout(context);
        panelView.setOrientation(LinearLayout.VERTICAL);
        panelView.setBackgroundColor(0xFFFFFFFF);
        headingView = new TextView(context);
        headingView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        headingView.setPadding(pad, pad, pad, pad);
        panelView.addView(headingView);

        LinearLayout targets = new LinearLayout(context);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CHANNELS.length; i++) {
            TextView target = new TextView(context);
            target.setGravity(Gravity.CENTER);
            target.setText(LABELS[i]);
            target.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            target.setPadding(0, pad, 0, pad);
            final String channel = CHANNELS[i];
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(channel);
                }
            });
            targets.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panelView.addView(targets);

        TextView cancel = new TextView(context);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        panelView.addView(cancel);
    }

    private void share(String channelId) {
        if (content != null) {
            ShareChannel channel = new ShareChannel(channelId, callback);
            content.setChannel(channel);
            ShareUtils.shareToChannel(context, content, channel);
        }
        close();
    }

    /** A target was picked or the panel cancelled: the screen hides the panel. */
    private void close() {
        if (shareActions != null) {
            shareActions.onPanelHide();
        }
    }

    /** Takes the panel off the screen at once, without the screen's animation. */
    public final void hide() {
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
    }

    public final void release() {
        shareActions = null;
        panelView = null;
        context = null;
    }
}
