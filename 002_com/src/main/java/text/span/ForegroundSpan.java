/*
 * Passes a Markwon theme unchanged to BaseForegroundSpan and adds nothing.
 */
package text.span;

import spans.BaseForegroundSpan;
import io.noties.markwon.core.MarkwonTheme;

public final class ForegroundSpan extends BaseForegroundSpan {

    public ForegroundSpan(MarkwonTheme style) {
        super(style);
    }

}
