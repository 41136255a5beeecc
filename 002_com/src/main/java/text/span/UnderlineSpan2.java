/*
 * Passes a Markwon theme unchanged to BaseUnderlineSpan and adds nothing.
 */
package text.span;

import spans.BaseUnderlineSpan;
import io.noties.markwon.core.MarkwonTheme;

public final class UnderlineSpan2 extends BaseUnderlineSpan {

    public UnderlineSpan2(MarkwonTheme style) {
        super(style);
    }

}
