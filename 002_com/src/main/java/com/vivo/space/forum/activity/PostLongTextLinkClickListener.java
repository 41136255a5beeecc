/*
 * Click listener that asks the editor web page for its current link text through getLinkText with
 * an empty argument. The answer goes to a LinkRangeValueCallback built for the same activity.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PostLongTextLinkClickListener implements View.OnClickListener {
    public final PostLongTextActivity activity;

    public PostLongTextLinkClickListener(PostLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PostLongTextActivity plt = this.activity;
        plt.mJsBridge.evaluateJs("getLinkText", "", new LinkRangeValueCallback(plt));
    }
}
