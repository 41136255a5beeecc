/*
 * Passes a Markwon theme and an int size unchanged to BaseRelativeSizeSpan.
 */
package text.span;

import spans.BaseRelativeSizeSpan;
import io.noties.markwon.core.MarkwonTheme;

public final class RelativeSizeSpan extends BaseRelativeSizeSpan {

    public RelativeSizeSpan(MarkwonTheme style, int size) {
        super(style, size);
    }

}
