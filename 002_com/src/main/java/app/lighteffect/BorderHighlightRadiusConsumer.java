/*
 * Consumer that keeps one float from construction and passes it to Y of the BorderHighLightEffect
 * it receives; any other argument type fails the cast.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import java.util.function.Consumer;

public final class BorderHighlightRadiusConsumer implements Consumer {
    public final float radius;

    public BorderHighlightRadiusConsumer(float f) {
        this.radius = f;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((BorderHighLightEffect) obj).Y(this.radius);
    }
}
