/*
 * On click, logs a debug line, then opens a banner target through CommonStartHelper, using the
 * stored tab index as the type along with the stored URL.
 */
package app.branotro.card;

import android.content.Context;
import android.view.View;

import bridge.BridgeCenter;

import com.vivo.space.ewarranty.utils.UiUtil;
import com.vivo.space.utils.CommonStartHelper;

public final class ProtectRightJumpListener implements View.OnClickListener {
    public final Context context;
    public final String url;
    public final Integer tabIndex;

    public ProtectRightJumpListener(Context context, Integer tabIndex, String url) {
        this.context = context;
        this.url = url;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View view) {
        UiUtil.logByLevel("dealTitle  jump more click", "BranotroHomeProtectRightCardDelegate", "d");
        BridgeCenter.getBridge();
        // Auto-unboxing throws NullPointerException if the listener was built with a null
        // tabIndex.
        int intValue = tabIndex;
        CommonStartHelper.startBannerByType(context, intValue, url);
    }
}
