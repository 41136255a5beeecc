/*
 * Passes a Markwon theme and a font family name unchanged to BaseFontFamilySpan.
 */
package text.span;

import spans.BaseFontFamilySpan;
import io.noties.markwon.core.MarkwonTheme;

public final class FontFamilySpan extends BaseFontFamilySpan {

    public FontFamilySpan(MarkwonTheme style, String family) {
        super(style, family);
    }

}
