/*
 * Share option that is always enabled and starts poster sharing. Its share data carries the "post"
 * channel, and its title comes from the owner's context resources. Its action sets the owner's
 * poster listener to START and then sends a tracking request.
 */
package web.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;
import com.vivo.space.component.share.component.ui.ShareWebPosterDialog;
import com.vivo.space.lib.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import app.obveto.NetConnectTask;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import app.share2.ShareOption;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

final class PosterShareItem implements ShareOption {
    final NavViewBehavior owner;

    PosterShareItem(NavViewBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.space_web_share_item_poster;
    }

    @Override
    @Nullable
    public final ShareContent getContent() {
        ShareEventDataImp mSelectShareData = new ShareEventDataImp();
        ShareChannelInfo content = new ShareChannelInfo("post");
        mSelectShareData.setInfo(content);
        return mSelectShareData;
    }

    @Override
    @NonNull
    public final ShareAction getAction() {
        return new ShareAction() {

            @Override
            public final void execute(@NonNull Context context, @Nullable ShareContent content, @Nullable ShareCallbackProxy callbackProxy) {
                // The poster status is set to START before the tracking request is built, so the
                // poster flow is signalled first.
                NavViewBehavior.getPosterListener(owner).updateStatus(ShareWebPosterDialog.SharePosterStatus.START);
                // A new parameter map is built on each tap. The request carries only the cfrom
                // value and is created with the application instance, not the context passed to
                // execute.
                HashMap<String, String> params = new HashMap<>();
                params.put("cfrom", "1224");
                new NetConnectTask(BaseApplication.getInstance(), "https://tracker.example/beacon", params).execute();
            }
        };
    }

    @Override
    @NonNull
    public final String getTitle() {
        return NavViewBehavior.getContext(owner).getResources().getString(R.string.space_web_share_to_poster);
    }
}
