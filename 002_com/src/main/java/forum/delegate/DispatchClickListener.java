/*
 * One click listener serves three click sites and picks its action from the integer kind given at
 * construction. Target and payload are stored untyped and cast only when a click arrives, so each
 * kind needs its matching pair of objects. Kind 0 opens a forum zone, kind 1 forwards an
 * accessories "more" click, and every other kind hands an image address to NetImageLoader for a
 * view holder.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeAccessoriesDelegate;
import com.vivo.space.branotro.ui.delegate.process.VivoCarePlusProcessDelegate;
import com.vivo.space.forum.db.ZoneListDto;
import com.vivo.space.forum.viewholder.ZoneListForumDelegate;
import com.vivo.space.lib.utils.LibExtendHelper;
import app.branotro.card.AccessoryCardState;
import app.image3.NetImageLoader;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        // A target or payload of the wrong type for its kind fails with ClassCastException at
        // click time, not when the listener is built.
        switch (kind) {
            case 0:
                ZoneListForumDelegate.openForum((ZoneListForumDelegate) target, (ZoneListDto) payload);
                break;
            case 1:
                BranotroHomeAccessoriesDelegate.onMoreClick((BranotroHomeAccessoriesDelegate) target, (AccessoryCardState) payload);
                break;
            // Every kind other than 0 and 1 lands here, so the target must be a Context and the
            // payload the process delegate's ViewHolder; the context's night mode picks between
            // the dark and light image addresses.
            default: {
                Context context = (Context) target;
                String url = LibExtendHelper.isContextNightMode(context) ? "https://files.example/client/file/get/ew_new_care_plus_five_image_dark" : "https://files.example/client/file/get/ew_new_care_plus_five_image";
                NetImageLoader.display(context, ((VivoCarePlusProcessDelegate.ViewHolder) payload).getServicePicTwo(), url);
            }
        }
    }
}
