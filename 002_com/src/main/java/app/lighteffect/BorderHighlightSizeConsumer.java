/*
 * Consumer that stores a width and height, taken in that constructor order although the fields are
 * declared height first, and passes them to a0 of the BorderHighLightEffect it receives, width
 * first.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import java.util.function.Consumer;

public final class BorderHighlightSizeConsumer implements Consumer {
    public final int height;
    public final int width;

    public BorderHighlightSizeConsumer(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((BorderHighLightEffect) obj).a0(this.width, this.height);
    }
}
