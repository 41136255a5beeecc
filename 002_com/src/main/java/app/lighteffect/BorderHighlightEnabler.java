/*
 * Stateless consumer that casts its argument to BorderHighLightEffect and calls s with true, the
 * counterpart of BorderHighlightDisabler.
 */
package app.lighteffect;

import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import java.util.function.Consumer;

public final class BorderHighlightEnabler implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((BorderHighLightEffect) obj).s(true);
    }
}
