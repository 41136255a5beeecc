/*
 * Passes a Markwon theme unchanged to BaseTypefaceSpan and adds nothing.
 */
package text.span;

import spans.BaseTypefaceSpan;
import io.noties.markwon.core.MarkwonTheme;

public final class TypefaceSpan extends BaseTypefaceSpan {

    public TypefaceSpan(MarkwonTheme style) {
        super(style);
    }

}
