/*
 * Start callback whose onStart does nothing, for configs that need a listener.
 */
package app.diffusion;

import lighteffect.animation.AnimationConfig;

public final class EmptyStartListener implements AnimationConfig.StartListener {
    @Override
    public final void onStart() {}
}
