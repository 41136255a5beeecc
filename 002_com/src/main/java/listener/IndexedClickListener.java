package listener;

import android.app.Activity;
import android.view.View;

/**
 * A click that its owner handles; index names which handler: 14 is the back button of a title bar
 * (goes back). (Index 10 came from the add-picture cell of ForumAddPicAdapter, a second copy
 * that stays out of the build, so it has no handler here.)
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
            case 14:
                ((Activity) owner).onBackPressed();
                break;
            default:
                break;
        }
    }
}
