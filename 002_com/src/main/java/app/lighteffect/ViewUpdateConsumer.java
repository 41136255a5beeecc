/*
 * Stateless consumer that passes its argument, cast to View, to
 * BranotroPersonalizedHandler.clearVibrancy with the fixed values 2 and 1; AnimationEndCallback
 * runs it through withView.
 */
package app.lighteffect;

import android.view.View;

import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler;

import java.util.function.Consumer;

public final class ViewUpdateConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        BranotroPersonalizedHandler.clearVibrancy((View) obj, 2, 1);
    }
}
