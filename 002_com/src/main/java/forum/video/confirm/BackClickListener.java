/*
 * Holds one ForumVideoController and passes every click on its view to that controller's static
 * onCenterTapped method.
 */
package forum.video.confirm;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ForumVideoController controller;

    public BackClickListener(ForumVideoController controller2) {
        controller = controller2;
    }

    @Override
    public final void onClick(View view) {
        ForumVideoController.onCenterTapped(controller);
    }
}
