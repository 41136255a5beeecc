/*
 * Holds one ForumVideoController and passes every click on its view to that controller's static
 * restartPlayer method.
 */
package forum.video.confirm;

import android.view.View;

public final class FullScreenClickListener implements View.OnClickListener {
    public final ForumVideoController controller;

    public FullScreenClickListener(ForumVideoController controller2) {
        controller = controller2;
    }

    @Override
    public final void onClick(View view) {
        ForumVideoController.restartPlayer(controller);
    }
}
