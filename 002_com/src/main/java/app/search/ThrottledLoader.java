/*
 * A shared singleton ticker that forwards only some ticks to AbsTicker.tick, counting calls in the
 * inherited state field.
 */
package app.search;

import ticker2.AbsTicker;

public final class ThrottledLoader extends AbsTicker {
    public static final ThrottledLoader INSTANCE = new ThrottledLoader();

    // Passes the first tick through, then only every third one.
    @Override
    public final void tick() {
        int state = this.state;
        // Starting from state 0, calls 1, 3, 6 and 9 pass through. The first call sets state to 1,
        // and each later call passes when its new state divides by 3.
        if (state == 0) {
            state++;
            this.state = state;
            super.tick();
        } else {
            state++;
            this.state = state;
            if (state % 3 == 0) {
                super.tick();
            }
        }
    }
}
