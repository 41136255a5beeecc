/*
 * Runs one of two posted view updates, chosen by kind code. The default branch copies the drawable
 * from the entrance view's hidden badge into the visible badge's content image, then makes the
 * visible badge fully opaque and the hidden one fully transparent. The entrance view is fetched
 * again through the controller before each step, and each step is skipped on its own when a view
 * along its path is null.
 */
package app.viewactions;

import com.vivo.space.live.controller.LiveFoldOfficialController;
import com.vivo.space.live.view.LiveFoldOfficialEntranceView;
import com.vivo.space.service.ui.viewholder.ServicePageMyInteractiveViewHolder;

/**
 * Posted work. Kind 0 recomputes the interactive grid spacing once the floor is laid out, and any
 * other kind finishes the badge swap on the entrance view.
 */
public final class LiveFoldAnimRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public LiveFoldAnimRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object frag = this.target;

        switch (this.kind) {
            case 0:
                ServicePageMyInteractiveViewHolder holder = (ServicePageMyInteractiveViewHolder) frag;
                ServicePageMyInteractiveViewHolder.updateItemDecoration(holder);
                return;

            default:
                LiveFoldOfficialController controller = (LiveFoldOfficialController) frag;
                // The copy needs a visible badge with a content image; without them the drawable
                // step is skipped, but the alpha steps below still run.
                LiveFoldOfficialEntranceView entranceView = LiveFoldOfficialController.getEntranceView(controller);
                if (entranceView != null) {
                    com.vivo.space.forum.view.OutlineRadiusImageView badge = entranceView.getBadgeView();
                    if (badge != null) {
                        com.vivo.space.component.widget.roundview.RadiusImageView contentImg = badge.getContentImageView();
                        if (contentImg != null) {
                            // Resolve drawable from hidden badge's content image or null
                            android.graphics.drawable.Drawable drawable;
                            LiveFoldOfficialEntranceView hiddenEntrance =
                                    LiveFoldOfficialController.getEntranceView(controller);
                            if (hiddenEntrance != null) {
                                com.vivo.space.forum.view.OutlineRadiusImageView hiddenBadge =
                                        hiddenEntrance.getHiddenBadgeView();
                                if (hiddenBadge != null) {
                                    android.widget.ImageView hiddenImg = hiddenBadge.getContentImageView();
                                    // If the hidden badge or its image is missing, null is set,
                                    // which clears the visible badge's image instead of keeping
                                    // the old one.
                                    drawable = hiddenImg != null ? hiddenImg.getDrawable() : null;
                                } else {
                                    drawable = null;
                                }
                            } else {
                                drawable = null;
                            }
                            contentImg.setImageDrawable(drawable);
                        }
                    }
                }

                // Set badge visible, hidden badge invisible
                LiveFoldOfficialEntranceView ev = LiveFoldOfficialController.getEntranceView(controller);
                // The alpha flip follows the drawable copy within the same run, so both changes
                // are applied together.
                if (ev != null) {
                    android.view.View badge = ev.getBadgeView();
                    if (badge != null) {
                        badge.setAlpha(1.0f);
                    }
                }
                // Fetched again rather than reused; the hidden badge is made transparent even when
                // the visible badge was missing.
                ev = LiveFoldOfficialController.getEntranceView(controller);
                if (ev != null) {
                    android.view.View hiddenBadge = ev.getHiddenBadgeView();
                    if (hiddenBadge != null) {
                        hiddenBadge.setAlpha(0.0f);
                    }
                }
        }
    }
}
