/*
 * Stateless consumer that casts its argument to BorderHighLightEffect and calls X with the fixed
 * arguments 2, 1 and 0.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import java.util.function.Consumer;

public final class BorderHighlightConfigurer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((BorderHighLightEffect) obj).X(2, 1, 0);
    }
}
