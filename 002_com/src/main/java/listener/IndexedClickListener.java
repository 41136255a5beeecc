package listener;

import android.app.Activity;
import android.view.View;

import com.vivo.space.forum.widget.ForumAddPicAdapter;

/**
 * A click that its owner handles; index names which handler: 10 is the add-picture cell of
 * ForumAddPicAdapter (opens the picker), 14 is the back button of a title bar (goes back).
 */
public final class IndexedClickListener implements View.OnClickListener {
    private final Object owner;
    private final int index;

    public IndexedClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 10:
                ForumAddPicAdapter.notifyShareMomentRefresh((ForumAddPicAdapter) owner);
                break;
            case 14:
                ((Activity) owner).onBackPressed();
                break;
            default:
                break;
        }
    }
}
