/*
 * Contract for a view-like effect object, with no state of its own: it is attached to and added
 * into a ViewGroup, prepared, rendered on request, positioned, sized, shown or hidden, paused and
 * released, and it carries an integer state that callers read and set.
 */
package live.effect;

import android.view.ViewGroup;

import com.vivo.dynamiceffect.playcontroller.PlayController;

import video.render.VideoGiftRenderer;

public interface DynamicEffectView {

    boolean isReady();

    void attachTo(ViewGroup viewGroup);

    void prepare();

    void addTo(ViewGroup viewGroup);

    void requestRender();

    void setPosition(float rotation, float f);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void detach();

    int getState();

    void setState(int i);

    void release();

    int getMeasuredWidth();

    int getMeasuredHeight();

    void setVisibility(int visibility);

    void setPlayController(PlayController playController);

    void setListener(VideoGiftRenderer videoGiftRenderer);

    void bringToFront();

    void onPause();
}
