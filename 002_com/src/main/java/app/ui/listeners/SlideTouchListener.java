/*
 * Turns a swipe on the ad image into opening the ad. On ACTION_DOWN it stores the raw start point
 * on the owner. On ACTION_UP it compares the straight-line distance with a pixel threshold and
 * opens the target if the distance reaches it. Every event is consumed.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.jsonparser.data.StartPageData;

final class SlideTouchListener implements View.OnTouchListener {
    final StartPageAdv owner;
    final StartPageData data;

    SlideTouchListener(StartPageAdv owner, StartPageData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            StartPageAdv.setDownX(owner, event.getRawX());
            StartPageAdv.setDownY(owner, event.getRawY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moveX = event.getRawX() - StartPageAdv.getDownX(owner);
            float moveY = event.getRawY() - StartPageAdv.getDownY(owner);
            double distance = Math.sqrt(Math.pow(moveX, 2) + Math.pow(moveY, 2));
            int minDistanceDp = data.getSlideSensitivity();
            int minDistance;
            int i = 24;
            if (owner.activity != null && minDistanceDp > 0) {
                float scale = owner.activity.getResources().getDisplayMetrics().density;
                // Converts the configured dp sensitivity to pixels, rounding to the nearest: 20 dp
                // at density 2.75 gives 55.5, which becomes 55 px. With no activity or a
                // non-positive value, 24 px is used as it stands.
                i = (int) (minDistanceDp * scale + 0.5f);
            }
            minDistance = i;
            if (distance >= minDistance) {
                StartPageAdv.onAdvTap(owner, data);
            }
        }
        return true;
    }
}
