/*
 * Passes a long click to NearbyVChatDialogManager.loadDataWithPermission for the stored owner,
 * then returns true so the long click counts as consumed.
 */
package app.callback;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final NearbyVChatDialogManager owner;

    public LongClickHandler(NearbyVChatDialogManager nearbyVChatDialogManager) {
        owner = nearbyVChatDialogManager;
    }

    @Override
    public final boolean onLongClick(View view) {
        NearbyVChatDialogManager.loadDataWithPermission(owner);
        return true;
    }
}
