/*
 * Passes a Markwon theme and an int size unchanged to BaseAbsoluteSizeSpan.
 */
package text.span;

import spans.BaseAbsoluteSizeSpan;
import io.noties.markwon.core.MarkwonTheme;

public final class AbsoluteSizeSpan2 extends BaseAbsoluteSizeSpan {

    public AbsoluteSizeSpan2(MarkwonTheme style, int size) {
        super(style, size);
    }

}
