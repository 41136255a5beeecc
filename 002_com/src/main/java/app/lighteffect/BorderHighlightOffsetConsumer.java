/*
 * Consumer that keeps an x and a y value from construction and passes them, in that order, to W of
 * the BorderHighLightEffect it receives; any other argument type fails the cast.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import java.util.function.Consumer;

public final class BorderHighlightOffsetConsumer implements Consumer {
    public final float offsetX;
    public final float offsetY;

    public BorderHighlightOffsetConsumer(float f, float f2) {
        this.offsetX = f;
        this.offsetY = f2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((BorderHighLightEffect) obj).W(this.offsetX, this.offsetY);
    }
}
